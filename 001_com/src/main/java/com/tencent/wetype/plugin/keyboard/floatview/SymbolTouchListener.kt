/*
 * Feeds each keyboard touch event to onEvent, then consumes it when a second finger goes down
 * while FloatViewManager.hasSwitchTagOf() holds, or when the shared symbol view contains the
 * event.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.MotionEvent
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView

class SymbolTouchListener(
    private val onEvent: (MotionEvent) -> Unit,
    private val keyboard: SelfDrawKeyboardView
) : SelfDrawKeyboardView.TouchInterceptor {
    override fun intercept(event: MotionEvent): Boolean {
        onEvent(event)

        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && FloatViewManager.hasSwitchTagOf()) {
            return true
        }

        return FloatViewManager.symbolView?.isEventInside(keyboard, event) == true
    }
}
