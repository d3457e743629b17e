/*
 * Builds a log line with the draw rects of the two buttons, printing null for a missing one.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/**
 * 左上角与右下角按钮绘制区域的日志文案
 */
internal class ButtonBoundsLog(
    private val leftUpButton: ImeButton?,
    private val rightBelowButton: ImeButton?
) : Function0<String> {
    override fun invoke(): String = "leftUpButton:${leftUpButton?.drawRect}, rightBelowButton:${rightBelowButton?.drawRect}"
}
