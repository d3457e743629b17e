/*
 * Runs after a keyboard switch. It logs the switch and tells the old keyboard it is hidden when
 * the keyboard really changed. It clears the transparent background, refreshes the candidate view
 * and reports the input change.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Bundle
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.Logger2

/**
 * Takes the target value first and the current value second, the reverse of SwitchBeforeAction's
 * order.
 */
class SwitchAfterAction(
    private val keyboardValue: Int,
    private val currentKeyboardValue: Int,
    private val updateLeftView: Boolean,
    private val hasRightSlideAnimation: Boolean,
    private val bundle: Bundle?
) : Function0<Unit> {
    override fun invoke() {
        WxElroDex.logDebug(ImeKeyboardSwitch.TAG, SwitchAfterLog(currentKeyboardValue, keyboardValue))
        if (keyboardValue == currentKeyboardValue) {
            Logger2.info(ImeKeyboardSwitch.TAG, "switchKeyboard:afterCallback equal($currentKeyboardValue)")
        } else {
            // A missing map entry gives null, so no hide callback runs.
            val oldKeyboard = ImeKeyboardSwitch.keyboardViewMap[currentKeyboardValue] as Keyboard?
            oldKeyboard?.onKeyboardHidden()
        }
        // Passes false under the same condition in which SwitchBeforeAction passes true, so the
        // background set before the switch is undone.
        if (!updateLeftView && !hasRightSlideAnimation) {
            ImeKeyboardSwitch.setTransparentKeyboardBg(keyboardValue, currentKeyboardValue, false)
        }
        ImeKeyboardSwitch.staticCandidateView?.refreshCandidateStatus()
        ImeKeyboardSwitch.onInputChanged(keyboardValue, currentKeyboardValue, bundle)
    }
}
