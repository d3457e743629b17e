/*
 * Defines what each key-drawing strategy provides: draw renders a whole key, drawText its labels,
 * and getDrawName a name string. Subclasses reach the owning view through getKeyboard.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView

/**
 * 绘制方法
 * 管理按钮各种状态时的色彩，及其他绘制差异点
 */
abstract class KeyboardDrawMethod(private val keyboard: SelfDrawKeyboardView) {
    abstract fun draw(canvas: Canvas, button: ImeButton)
    abstract fun drawText(canvas: Canvas, button: ImeButton)
    abstract fun getDrawName(): String
    fun getKeyboard() = keyboard
}
