/*
 * Drives the single-symbol preview during an upward slide from a key: while sliding, the newest
 * pointer sets the shared view's upper state and visibility, and only move events are consumed.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class SymbolSingleTouchListener(
    private val symbolFloatView: SymbolFloatView,
    private val button: ImeButton
) : SelfDrawKeyboardView.TouchInterceptor {
    override fun intercept(event: MotionEvent): Boolean {
        if (!symbolFloatView.isUpperSliding) {
            return false
        }
        val i = event.pointerCount - 1
        // Upper means more than 60 above the button top: with top 300, y 239 counts and y 240 does
        // not.
        val currentState = event.getY(i) < button.drawRect.top - 60
        FloatViewManager.singleSymbolView?.isCurrentUpperState = currentState
        FloatViewManager.singleSymbolView?.visibility = if (ImeSettingUtil.isEnableKeyButtonFloatPreview() && currentState) View.VISIBLE else View.GONE
        return event.action == MotionEvent.ACTION_MOVE
    }
}
