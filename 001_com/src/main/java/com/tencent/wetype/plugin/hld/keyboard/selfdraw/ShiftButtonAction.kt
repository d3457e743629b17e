/*
 * Shifts a button's draw and hit rects horizontally by the given amount; negative values move it
 * left.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function2

/**
 * 水平平移按钮的绘制区和响应区
 */
internal object ShiftButtonAction : Function2<ImeButton, Int, Unit> {
    override fun invoke(btn: ImeButton, i: Int) {
        btn.drawRect.offset(i, 0)
        btn.hitRect.offset(i, 0)
    }
}
