package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withTimeout
import app.log.Logger2

private suspend fun realInputConnectionIsNotEmpty(): Boolean {
    val lastComposingText = TranslatingWhileWritingManager.getLastComposingText()
    val translationText = TranslatingWhileWritingManager.getTranslationText()
    val composingText = "$lastComposingText$translationText"
    // Pending composing or translation text counts as content, so the connection is not queried.
    if (composingText.isNotEmpty()) return true
    return try {
        val result = withTimeout(100L) {
            suspendCoroutine { cont ->
                val inputConnection = ImeInService.instance?.currentInputConnection
                cont.resume(inputConnection != null)
            }
        }
        result
    } catch (e: Throwable) {
        Logger2.log(TranslatingWhileWritingManager.TAG, e.stackTraceToString())
        true
    }
}
