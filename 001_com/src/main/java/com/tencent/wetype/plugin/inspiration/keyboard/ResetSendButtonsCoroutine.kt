/*
 * Re-enables the send and save-image buttons, exactly as EnableSendButtonsCoroutine does.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

internal class ResetSendButtonsCoroutine(
    private val keyboard: S35RequestAIKeyboard
) {
    fun invoke() {
        keyboard.actionButton.sendBtn.isEnabled = true
        keyboard.actionButton.saveImgBtn.isEnabled = true
    }
}
