/*
 * Passes each keyboard touch event to onEvent first, then consumes it only when a shared hover
 * view exists and reports the event inside itself.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.MotionEvent
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView

class SymbolHoverTouchListener(
    private val onEvent: (MotionEvent) -> Unit,
    private val keyboard: SelfDrawKeyboardView
) : SelfDrawKeyboardView.TouchInterceptor {
    override fun intercept(event: MotionEvent): Boolean {
        onEvent(event)
        return FloatViewManager.hoverView?.isEventInside(keyboard, event) == true
    }
}
