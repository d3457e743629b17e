/*
 * Redraws the keyboard when a new orientation arrives while input is active, an ignore view is set
 * and no floating keyboard shows. It clears the ignore view, switches to internal input, resets
 * the candidate view and updates the keyboard before storing the orientation.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import app.log.Logger2

/**
 * 监听屏幕旋转的协程
 */
internal class OrientationChangeCoroutine(private val service: WxHldService) {
    suspend operator fun invoke(orientation: Int) {
        if (orientation != service.defaultKeyboardType
            && WxHldService.ignoreView != null
            && service.isInputActive
            && !FloatingKeyboardManager.isFloatingShowing()
        ) {
            Logger2.info(service.TAG, "orientation changed when keyboard is showing, do redraw keyboard!!!")
            WxHldService.ignoreView = null
            service.serviceKind = WxHldService.InputSource.Internal
            ImeKeyboardSwitch.candidateView?.reset()
            service.updateKeyboard(currentKeyboardChanged = false)
            // The stored value only changes in this branch, so a rotation while the keyboard is
            // hidden leaves the old value for later comparisons.
            service.defaultKeyboardType = orientation
        }
    }
}
