/*
 * Applies per-index offsets across a row of buttons: index 0 widens its hit area to the right, and
 * later indices hand an offset to offsetBtn.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// 第一个按钮扩展 hitRect.right，其余调 offsetBtn
internal class ButtonOffsetAction(private val offsetBtn: Function2<ImeButton, Int, Unit>) : Function3<Int, ImeButton, IntArray, Unit> {
    override fun invoke(i: Int, btn: ImeButton, offsetArray: IntArray) {
        if (i == 0) {
            btn.hitRect.right += offsetArray[i]
        } else {
            // Button i reads the previous slot: with offsets [3, 5], i = 1 passes 3 to offsetBtn.
            offsetArray[i - 1].apply { offsetBtn(btn, this) }
        }
    }
}
