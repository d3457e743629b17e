/*
 * After waiting delayForCancel, clears forceFloatingState, makes the floating content view fully
 * opaque and visible, and hides the anchor view. It then dismisses the adjust popup 30 ms later on
 * the main thread. The work runs inside ConcurrencyShare's cancelPreviousThenRun under the key
 * "popupForAdjustingKeyboardSize".
 */
package com.tencent.wetype.plugin.hld.floating

import android.view.View
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2

/**
 * 延迟后还原浮动键盘的显隐状态 (Restore the floating keyboard visibility after a delay)
 */
class ResetVisibilityLauncher(
    private val delayForCancel: Long,
) {
    suspend fun run() {
        ConcurrencyShare.getInstance().cancelPreviousThenRun("popupForAdjustingKeyboardSize") {
            // delay is cancellable, so if the block is cancelled during the wait, none of the
            // state below changes.
            delay(delayForCancel)
            Logger2.info(FloatingKeyboardManager.TAG, "popupForAdjustingKeyboardSize, =>resetFloatingKeyboardVisibility")
            Logger2.info(FloatingKeyboardManager.TAG, "floatingKeyboardContentView set visible")
            FloatingKeyboardManager.forceFloatingState = false
            FloatingKeyboardManager.floatingKeyboardContentView.alpha = 1f // 由透明还原为不透明
            FloatingKeyboardManager.floatingKeyboardContentView.visibility = View.VISIBLE
            FloatingKeyboardManager.anchorView?.alpha = 0f // 由不透明变为透明
            FloatingKeyboardManager.anchorView?.visibility = View.INVISIBLE

            // This child coroutine runs after the view swap above, so the content view is already
            // visible when the adjust popup is dismissed.
            launch(Dispatchers.Main) {
                delay(30L)
                FloatingKeyboardManager.dismissPopupWindow(FloatingKeyboardManager.adjustPopupWindow)
            }
        }
    }
}
