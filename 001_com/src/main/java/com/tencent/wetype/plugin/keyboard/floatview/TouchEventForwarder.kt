/*
 * Wraps a plain event callback as a float view touch listener that forwards each event and never
 * consumes it.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.MotionEvent

class TouchEventForwarder(private val onEvent: (MotionEvent) -> Unit) : FloatView.TouchListener {
    override fun handleTouch(event: MotionEvent, fromX: Int, fromY: Int): Boolean {
        onEvent(event)
        return false
    }
}
