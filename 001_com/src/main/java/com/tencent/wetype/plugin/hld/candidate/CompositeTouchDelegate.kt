/*
 * Sends each touch event to every added TouchDelegate in order and reports the event as handled if
 * any delegate handled it.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * 将触摸事件依次分发给多个 TouchDelegate
 */
internal class CompositeTouchDelegate(view: View) : TouchDelegate(Rect(), view) {
    private val delegates: MutableList<TouchDelegate> = ArrayList()

    /**
     * A null delegate is ignored and never added.
     */
    fun addDelegate(delegate: TouchDelegate?) {
        if (delegate != null) {
            delegates.add(delegate)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        val x = event.x
        val y = event.y
        for (delegate in delegates) {
            // Restores the original coordinates before each delegate, because a TouchDelegate may
            // move the event's location when it forwards it.
            event.setLocation(x, y)
            // Every delegate is called even after an earlier one has handled the event.
            if (delegate.onTouchEvent(event) || handled) {
                handled = true
            }
        }
        return handled
    }
}
