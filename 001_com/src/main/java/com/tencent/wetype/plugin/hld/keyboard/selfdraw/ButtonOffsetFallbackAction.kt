/*
 * Same per-index offset rule as the other action: the first button grows its hitRect rightward,
 * and each later button gets an offset via offsetBtn.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// 第一个按钮扩展 hitRect.right，其余调 offsetBtn
internal class ButtonOffsetFallbackAction(private val offsetBtn: Function2<ImeButton, Int, Unit>) : Function3<Int, ImeButton, IntArray, Unit> {
    override fun invoke(i: Int, btn: ImeButton, offsetArray: IntArray) {
        if (i == 0) {
            btn.hitRect.right += offsetArray[i]
        } else {
            // The offset lags by one slot, e.g. offsets [4, 7] and i = 1 pass 4.
            offsetArray[i - 1].apply { offsetBtn(btn, this) }
        }
    }
}
