/*
 * Reacts to new source content: non-empty content starts a translation, and empty content
 * publishes an empty candidate under a fresh request id.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlinx.coroutines.CoroutineScope

private suspend fun updateCurrentTranslatingSourceContent(content: CharSequence?) {
    // The content only picks the branch; the text that gets translated comes from getSourceText.
    if (!content.isNullOrEmpty()) {
        val sourceText = TranslatingWhileWritingManager.getSourceText()
        TranslatingWhileWritingManager.doTranslating(sourceText)
    } else {
        // Bumping the id first marks older in-flight requests as stale, so a late result for id 4
        // can be discarded once the id is 5.
        TranslatingWhileWritingManager.setTranslationReqId(TranslatingWhileWritingManager.getTranslationReqId() + 1)
        TranslatingWhileWritingManager.updateTranslationResult(
            TranslatingWhileWritingManager.getTranslationReqId(),
            TranslatingWhileWritingManager.getEmptyCandidate()
        )
    }
}

/** The launch block that hands the new source content to updateCurrentTranslatingSourceContent. */
internal class UpdateCurrentTranslatingSourceContent(private val content: CharSequence?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateCurrentTranslatingSourceContent(content)
}
