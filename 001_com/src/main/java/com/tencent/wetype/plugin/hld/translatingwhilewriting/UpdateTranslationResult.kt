/*
 * Applies a cloud translation result to the composing text and records its request id as the
 * latest received, unless the result is outdated.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wxhld.info.CloudTranslationCandidate
import kotlinx.coroutines.CoroutineScope

private fun runUpdateTranslationResult(reqId: Int, result: CloudTranslationCandidate) {
    // A result is dropped only when a newer id was already received, its own id is positive, and
    // it is not the current request. For example, with 5 received and 6 current, a result for 3 is
    // dropped, while a result for 0 or 6 is applied.
    if (TranslatingWhileWritingManager.getCurrentReceiveId() > reqId && reqId > 0 && reqId != TranslatingWhileWritingManager.getTranslationReqId()) {
        // 抛弃过时的结果
    } else {
        TranslatingWhileWritingManager.setCurrentReceiveId(reqId)
        TranslatingWhileWritingManager.updateComposingTextStatic(
            TranslatingWhileWritingManager.getTranslationText(),
            result.text
        )
    }
}

/** The launch block that applies one translation result on the main thread. */
internal class UpdateTranslationResult(
    private val reqId: Int,
    private val result: CloudTranslationCandidate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runUpdateTranslationResult(reqId, result)
}
