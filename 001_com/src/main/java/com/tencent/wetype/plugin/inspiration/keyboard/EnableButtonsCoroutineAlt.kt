/*
 * Suspending step with the same effect as EnableButtonsCoroutine. It looks up the keyboard's
 * action button and sets isEnabled to true on sendBtn and then on saveImgBtn.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlinx.coroutines.CoroutineScope

internal class EnableButtonsCoroutineAlt(
    private val keyboard: S35RequestAIKeyboard
) {
    suspend fun invoke(scope: CoroutineScope) {
        val actionButton = S35RequestAIKeyboard.getActionButtonOf(keyboard)
        actionButton.sendBtn.isEnabled = true

        val actionButton2 = S35RequestAIKeyboard.getActionButtonOf(keyboard)
        actionButton2.saveImgBtn.isEnabled = true
    }
}
