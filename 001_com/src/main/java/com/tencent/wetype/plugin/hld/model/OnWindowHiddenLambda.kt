/*
 * Waits, then hides the keyboard after the window is hidden, with a wait that depends on the
 * current keyboard. A request-AI keyboard is marked stopped and gets 10 s, a simple keyboard gets
 * 3 s, and any other keyboard gets 300 ms. During the two longer waits, keepKeyboardTask records
 * the keyboard.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.inspiration.keyboard.S35RequestAIKeyboard
import kotlinx.coroutines.delay

internal suspend fun onWindowHiddenLambda(currentKeyboard: Int, keyboard: Keyboard?) {
    if (ImeKeyboardSwitch.isRequestAIKeyboardOf(currentKeyboard, keyboard)) {
        (keyboard as S35RequestAIKeyboard).markStopped()
        ImeKeyboardSwitch.keepKeyboardTask = ImeKeyboardSwitch.KeepKeyboardTaskData(
            true,
            currentKeyboard
        )
        delay(10 * 1000)
    } else {
        if (!ImeKeyboardSwitch.isSimpleKeyboard(currentKeyboard)) {
            ImeKeyboardSwitch.keepKeyboardTask = null
            delay(300)
        } else {
            ImeKeyboardSwitch.keepKeyboardTask = ImeKeyboardSwitch.KeepKeyboardTaskData(
                true,
                currentKeyboard
            )
            delay(3 * 1000)
        }
    }

    // Reached only if the delay finishes; cancelling the coroutine during delay throws and skips
    // the clear, font reset and hide.
    ImeKeyboardSwitch.keepKeyboardTask = null
    EnFontMgr.reset()
    ImeKeyboardSwitch.showKeyboardSourced(false, HideReason.OnWindowHidden)
}
