/*
 * Decides whether the translating entrance is usable. Pending composing or translation text
 * answers yes at once; otherwise it checks for a live input connection, bounded by a short
 * timeout.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withTimeout
import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService

private suspend fun realInputConnectionIsNotEmpty(): Boolean {
    val lastComposingText = TranslatingWhileWritingManager.getLastComposingText()
    val translationText = TranslatingWhileWritingManager.getTranslationText()
    val composingText = "$lastComposingText$translationText"
    if (composingText.isNotEmpty()) return true
    return try {
        // The 100 ms timeout bounds the connection lookup, and inside the block the continuation
        // is resumed straight away with whether a connection exists.
        val result = withTimeout(100L) {
            suspendCoroutine { cont ->
                val inputConnection = (WxHldService.callbackProxy as? WxHldService)?.currentInputConnection
                cont.resume(inputConnection != null)
            }
        }
        result
    } catch (e: Throwable) {
        Logger2.log(TranslatingWhileWritingManager.TAG, e.stackTraceToString())
        // Any failure, a timeout included, is logged and counted as available rather than hiding
        // the entrance.
        true
    }
}

/** The translating entrance is available while the field has text or a connection to type into. */
internal class EntranceAvailableCheck : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = realInputConnectionIsNotEmpty()
}
