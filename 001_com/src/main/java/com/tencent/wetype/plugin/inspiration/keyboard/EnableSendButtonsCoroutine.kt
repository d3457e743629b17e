/*
 * Re-enables the send and save-image buttons in the keyboard's action bar through a plain method,
 * not a function type.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

internal class EnableSendButtonsCoroutine(
    private val keyboard: S35RequestAIKeyboard
) {
    fun invoke() {
        keyboard.actionButton.sendBtn.isEnabled = true
        keyboard.actionButton.saveImgBtn.isEnabled = true
    }
}
