/*
 * Builds an onTouch log line with the action, the keyboard's pointer id, that pointer's x and y
 * truncated to ints, and the keyboard type.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.view.MotionEvent

/**
 * 触摸事件的日志文案
 */
internal class TouchActionLog(
    private val action: Int,
    private val keyboard: SelfDrawKeyboardView,
    private val touchEvent: MotionEvent
) : Function0<String> {
    override fun invoke(): String {
        val pointerId = keyboard.getPointerId(touchEvent)
        // The id is mapped to an index with findPointerIndex because MotionEvent getX and getY
        // take a pointer index, not an id.
        return "onTouch action $action $pointerId " +
                "${touchEvent.getX(touchEvent.findPointerIndex(keyboard.getPointerId(touchEvent))).toInt()} " +
                "${touchEvent.getY(touchEvent.findPointerIndex(keyboard.getPointerId(touchEvent))).toInt()}, keyboardType:${keyboard.keyboardType}"
    }
}
