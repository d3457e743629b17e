/*
 * Tests whether a point lies in a button's hit rectangle after shifting that rectangle by the
 * keyboard's on-screen location.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.graphics.Rect

import kotlin.jvm.functions.Function3

// 把 hitRect 偏移到键盘位置后判断点是否落在其中
internal class KeyboardHitTester(private val keyboardLocation: IntArray) : Function3<ImeButton, Int, Int, Boolean> {
    override fun invoke(btn: ImeButton, x: Int, y: Int): Boolean {
        // Works on a copy so the button's hitRect stays unshifted. For example, (10,20,50,60)
        // offset by (0,800) becomes (10,820,50,860), and Rect.contains excludes the right and
        // bottom edges.
        val rect = Rect(btn.hitRect)
        rect.offset(keyboardLocation[0], keyboardLocation[1])
        return rect.contains(x, y)
    }
}
