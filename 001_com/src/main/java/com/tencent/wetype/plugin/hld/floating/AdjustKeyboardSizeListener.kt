/*
 * Acts as a callback taking an adjusting flag and a delay. It logs the current floating and
 * adjust-popup state, then either shows the adjust-size popup on the stored anchor or schedules
 * the adjust popup's dismissal after the delay.
 */
package com.tencent.wetype.plugin.hld.floating

import android.content.Context
import android.view.View
import app.log.Logger2

/**
 * 调整键盘大小的监听器 (Listener for adjusting the keyboard size)
 */
class AdjustKeyboardSizeListener(
    private val context: Context,
    private val anchorView: View,
) : (Boolean, Long) -> Unit {
    override fun invoke(isAdjustingSize: Boolean, delayForCancel: Long) {
        val isAdjustingSizeNow = FloatingKeyboardManager.forceFloatingState
        val isFloating = FloatingKeyboardManager.isFloatingShowing()
        val isShowingNow = FloatingKeyboardManager.adjustPopupWindow?.isShowing
        Logger2.info(
            FloatingKeyboardManager.TAG,
            "popupForAdjustingKeyboardSize, isAdjustingSize$isAdjustingSizeNow, adjustingSize:$isAdjustingSize, isFloating:$isFloating, isShowing:$isShowingNow"
        )
        // The popup opens only when adjusting is requested and the floating keyboard is showing.
        // Any other case, e.g. (true, 300) while not floating, dismisses after 300.
        if (isAdjustingSize && FloatingKeyboardManager.isFloatingShowing()) {
            FloatingKeyboardManager.showAdjustKeyboardPopup(context, anchorView)
        } else {
            FloatingKeyboardManager.dismissAdjustPopupAfter(delayForCancel)
        }
    }
}
