/*
 * Suspending step that re-enables the keyboard's action buttons, setting isEnabled to true first
 * on sendBtn and then on saveImgBtn.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlinx.coroutines.CoroutineScope

internal class EnableButtonsCoroutine(
    private val keyboard: S35RequestAIKeyboard
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The action button is looked up again before each write instead of being kept in one
        // variable.
        val actionButton = S35RequestAIKeyboard.getActionButtonOf(keyboard)
        actionButton.sendBtn.isEnabled = true

        val actionButton2 = S35RequestAIKeyboard.getActionButtonOf(keyboard)
        actionButton2.saveImgBtn.isEnabled = true
    }
}
