/*
 * Turns a raw touch stream into a single tap and passes it to the listener as a close request. A
 * down event records the raw screen position and arms the pressed flag. Any later move or up event
 * that strays beyond the slop distance disarms it. Only an up event that arrives while the flag is
 * still armed counts as a click.
 */
package com.tencent.wetype.plugin.hld.handwrite

import android.view.MotionEvent
import ed.DensityUtil
import app.log.AppContext2
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

internal class ClickGestureDetector(private val onClickListener: CloseListener) {
    private var pressed = false
    private var downX = 0f
    private var downY = 0f

    fun isPressed(): Boolean {
        return pressed
    }

    /**
     * Returns true only for the up event that completes a tap. For example, a down at (100,100)
     * and an up at (103,104) are 5 px apart, which is inside the slop, so the listener fires.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                pressed = true
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Once the press is cancelled it stays cancelled until the next down, even if the
                // finger moves back near the start point.
                if (pressed && !isWithinTapSlop(event, downX, downY)) {
                    pressed = false
                }
            }
        }
        if (event.actionMasked == MotionEvent.ACTION_UP && pressed) {
            notifyClick()
            return true
        }
        return false
    }

    /**
     * Disarms a pending tap from outside, so the next up event reports nothing.
     */
    fun reset() {
        pressed = false
    }

    /**
     * Uses straight-line distance in raw screen pixels. The limit comes from DensityUtil.dp2px
     * with 8, so the slop scales with screen density.
     */
    private fun isWithinTapSlop(event: MotionEvent, downX: Float, downY: Float): Boolean {
        val deltaX = abs(downX - event.rawX)
        val deltaY = abs(downY - event.rawY)
        return sqrt(deltaX.pow(2) + deltaY.pow(2)) < DensityUtil.dp2px(
            AppContext2.getContext(),
            8
        )
    }

    private fun notifyClick() {
        onClickListener.onCloseRequested()
    }
}
