/*
 * Formats the pointer index with its x and y coordinates. The coordinates are read from the event
 * only when invoke runs, and are truncated to Int.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.view.MotionEvent

import kotlin.jvm.functions.Function0

// 根据 index 输出 MotionEvent 坐标的惰性日志
internal class MotionEventIndexLog(private val index: Int, private val event: MotionEvent) : Function0<String> {
    override fun invoke(): String = "index=$index, ${event.getX(index).toInt()}, ${event.getY(index).toInt()}"
}
