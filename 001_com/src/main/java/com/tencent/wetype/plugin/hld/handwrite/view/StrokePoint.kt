/*
 * Holds one mutable stroke sample: position, drawn width, tool type and pressure. StrokeSmoother
 * keeps fixed instances and rewrites them in place through copyFrom and midpointOf.
 */
package com.tencent.wetype.plugin.hld.handwrite.view

import android.view.MotionEvent

class StrokePoint(var x: Float, var y: Float) {
    var width: Float = 0f
    var toolType: Int = MotionEvent.TOOL_TYPE_UNKNOWN
    var pressure: Float = 0f

    fun copyFrom(p: StrokePoint) {
        x = p.x
        y = p.y
        width = p.width
        toolType = p.toolType
        pressure = p.pressure
    }

    /**
     * Averages every numeric field; the tool type cannot be averaged, so it is taken from p1.
     */
    fun midpointOf(p0: StrokePoint, p1: StrokePoint) {
        x = (p0.x + p1.x) / 2
        y = (p0.y + p1.y) / 2
        width = (p0.width + p1.width) / 2
        toolType = p1.toolType
        pressure = (p0.pressure + p1.pressure) / 2
    }

    companion object {
        fun fromEvent(event: MotionEvent, x: Float, y: Float): StrokePoint {
            return StrokePoint(x, y).apply {
                toolType = event.getToolType(0)
                pressure = event.pressure
            }
        }
    }

    override fun toString(): String {
        return "{x:$x, y:$y, width:$width, pressure:$pressure, toolType:$toolType}"
    }
}
