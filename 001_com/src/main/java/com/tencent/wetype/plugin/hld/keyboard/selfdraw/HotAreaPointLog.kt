/*
 * Builds a log line of a point's x, y and color; a null color prints as null.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// 输出点坐标与颜色的日志
internal class HotAreaPointLog(private val x: Int, private val y: Int, private val color: Int?) : Function0<String> {
    override fun invoke(): String = "x${x}, y:$y, color:$color"
}
