/*
 * Shifts a button's draw and hit rects horizontally by the shared diffX value, which is read on
 * every call, and returns false.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.internal.Ref

/**
 * 按 diffX 水平平移按钮的绘制区和响应区
 */
internal class ShiftByDiffX(
    private val diffX: Ref.IntRef
) : Function1<ImeButton, Boolean> {
    override fun invoke(it: ImeButton): Boolean {
        it.drawRect.offset(diffX.element, 0)
        it.hitRect.offset(diffX.element, 0)
        return false
    }
}
