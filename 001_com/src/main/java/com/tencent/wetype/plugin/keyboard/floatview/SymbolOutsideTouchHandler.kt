/*
 * Watches touches while the symbol float view is up and dismisses it once the triggering pointer
 * goes more than 80 below the pressed button's bottom, hiding the shared symbolView and resetting
 * the original keyboard's touch state.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.MotionEvent
import android.view.View
import app.ext.safeGetY
import app.log.Logger2
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView

internal class SymbolOutsideTouchHandler(
    private val thisApply: LinearFloatView3,
    private val button: ImeButton,
    private val originKeyboard: SelfDrawKeyboardView
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        onSymbolTouch(event)
    }

    fun onSymbolTouch(event: MotionEvent) {
        // Any exception from reading the pointer or hiding the view is logged under the manager's
        // tag, and the event is otherwise dropped.
        try {
            // The pointer that opened the view is tracked, not the newest one, so other fingers
            // don't dismiss it.
            val pointerIndex = thisApply.triggerPointerIndex
            if (event.safeGetY(pointerIndex) > button.drawRect.bottom + 80) {
                FloatViewManager.symbolView?.visibility = View.GONE
                originKeyboard.resetTouchState()
            }
        } catch (e: Exception) {
            Logger2.error(FloatViewManager.TAG, "hookOnSymbol Exception:${e::class.java.simpleName}, ${e.message}")
        }
    }
}
