/*
 * Returns the IME to an upper keyboard. It hides the lower view at once, shows the center
 * container and candidate view, and records the current keyboard as forcedKeyboard. If the target
 * is already current, it resets and reloads that keyboard in place. Otherwise it hands the change
 * to switchKeyboardAsync.
 */
package com.tencent.wetype.plugin.hld.model

import android.view.View
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.Logger2 as Logger

internal suspend fun resetToUpKeyboardCoroutine(
    switchToKeyboard: Int,
    hasUpAnimation: Boolean,
    source: HideReason,
) {
    // 立即隐藏下键盘
    ImeKeyboardSwitch.inputLowerView?.visibility = View.GONE

    ImeKeyboardSwitch.inputCenterContainer?.makeVisible()
    ImeKeyboardSwitch.staticCandidateView?.makeVisible()

    // Saved before either branch runs, so the else branch logs the old keyboard as the "from"
    // side.
    ImeKeyboardSwitch.forcedKeyboard = ImeKeyboardSwitch.currentKeyboardValue
    // Same target: cycle the view through hidden and opened to reset its state, then reload
    // without a switch.
    if (ImeKeyboardSwitch.currentKeyboardValue == switchToKeyboard) {
        ImeKeyboardSwitch.currentKeyboardView?.onCursorChanged()
        ImeKeyboardSwitch.currentKeyboardView?.onKeyboardHidden()
        ImeKeyboardSwitch.currentKeyboardView?.onKeyboardOpened(KeyManager.DEFAULT_SOURCE, null)
        ImeKeyboardSwitch.reloadCurrentKeyboard(true)

        // From and to are both the target, for example 3 -> 3, so listeners see no keyboard
        // change.
        ImeKeyboardSwitch.onInputChanged(switchToKeyboard, switchToKeyboard, null)
        ImeKeyboardSwitch.inputCenterView?.apply {
            alpha = 1f
            visibility = View.VISIBLE
        } ?: Logger.warn(ImeKeyboardSwitch.TAG, "resetToFirstLevelKeyboard mInputCenterView is null")
        ImeKeyboardSwitch.inputUpView?.visibility = View.VISIBLE
        ImeKeyboardSwitch.inputUpView?.translationY = 0f
        ImeKeyboardSwitch.warn("resetToFirstLevelKeyboard reset keyboard")
    } else {
        Logger.info(
            ImeKeyboardSwitch.TAG,
            "switchKeyboard(resetToUpKeyboard) hasUpAnimation:$hasUpAnimation, " +
                    "[${ImeKeyboardSwitch.forcedKeyboard}-->${switchToKeyboard}]"
        )
        // Passes null as the second argument, then the animation flag, true, and the hide source.
        ImeKeyboardSwitch.switchKeyboardAsync(
            switchToKeyboard,
            null,
            hasUpAnimation,
            true,
            source,
        )
    }
}
