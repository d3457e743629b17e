/*
 * Tests whether a button contains the fixed point (x, y). Each matching call stores that button in
 * the shared reference, and the call returns true only if the button is a visible hint. A miss
 * returns false and leaves the reference unchanged.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.internal.Ref

/**
 * 记录包含触摸点的按钮；该按钮 isVisibleHint 时返回 true
 */
internal class HitTestImeButton(
    private val x: Int,
    private val y: Int,
    private val imeButton: Ref.ObjectRef<ImeButton?>
) : Function1<ImeButton, Boolean> {
    override fun invoke(it: ImeButton): Boolean {
        return if (it.containsPoint(x, y)) {
            if (it.isVisibleHint) {
                imeButton.element = it
                true
            } else {
                imeButton.element = it
                false
            }
        } else false
    }
}
