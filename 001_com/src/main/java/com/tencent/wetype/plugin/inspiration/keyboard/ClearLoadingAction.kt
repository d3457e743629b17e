/*
 * Callback that zeroes the keyboard's lastLoadTime each time it is invoked.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

internal class ClearLoadingAction(
    private val keyboard: S35RequestAIKeyboard
) : () -> Unit {
    override fun invoke() {
        keyboard.lastLoadTime = 0L
    }
}
