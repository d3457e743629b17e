/*
 * Shows or hides the adjust popup for the floating keyboard against an anchor view, then refreshes
 * the keyboard padding. The floating guide check runs only when the adjust popup was shown.
 */
package com.tencent.wetype.plugin.hld.floating

import android.content.Context
import android.view.View
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import kotlinx.coroutines.CoroutineScope

internal class FloatingAnchorShower(
    private val anchorView: View, 
    private val context: Context
) {
    
    suspend fun show(scope: CoroutineScope) {
        val shouldCheckShowingGuide: Boolean
        // A detached anchor or a hidden floating keyboard closes the adjust popup at once, with a
        // delay of 0.
        if (!anchorView.isAttachedToWindow() || !FloatingKeyboardManager.isFloatingShowing()) {
            shouldCheckShowingGuide = false
            FloatingKeyboardManager.dismissAdjustPopupAfter(0L)
        } else {
            shouldCheckShowingGuide = true
            FloatingKeyboardManager.showAdjustKeyboardPopup(context, anchorView, true)
        }
        // Floating state is checked again after the popup is shown, so the guide is skipped if
        // floating ended in between. Padding is refreshed on both paths.
        if (!shouldCheckShowingGuide || !FloatingKeyboardManager.isFloatingShowing()) {
            KeyboardLayoutHelper.refreshKeyboardPadding()
            return
        }
        FunctionGuideMgr.checkShowFloatingGuide()
        KeyboardLayoutHelper.refreshKeyboardPadding()
    }
}
