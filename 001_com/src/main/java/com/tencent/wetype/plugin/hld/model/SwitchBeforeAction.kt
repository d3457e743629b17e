/*
 * Runs before a keyboard switch. It logs the switch, enters RMonitor scenes named after both
 * keyboard values and tells the current keyboard view it opened. It then sets a transparent
 * background when there is no left-view update or right-slide animation, and refreshes the
 * candidate view.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Bundle
import com.tencent.rmonitor.RMonitor
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.utils.WxElroDex

class SwitchBeforeAction(
    private val currentKeyboardValue: Int,
    private val keyboardValue: Int,
    private val updateLeftView: Boolean,
    private val hasRightSlideAnimation: Boolean,
    private val bundle: Bundle?
) : Function0<Unit> {

    override fun invoke() {
        WxElroDex.logDebug(ImeKeyboardSwitch.TAG, SwitchBeforeLog(currentKeyboardValue, keyboardValue))

        // Scene names are the integer values as text, for example 3 becomes "3".
        RMonitor.enterScene(currentKeyboardValue.toString())
        RMonitor.enterScene(keyboardValue.toString())

        ImeKeyboardSwitch.getCurrentKeyboardView()?.onKeyboardOpened(KeyManager.DEFAULT_SOURCE, bundle)
        if (!updateLeftView && !hasRightSlideAnimation) {
            ImeKeyboardSwitch.setTransparentKeyboardBg(keyboardValue, currentKeyboardValue, true)
        }
        ImeKeyboardSwitch.staticCandidateView?.refreshCandidateStatus()
    }
}
