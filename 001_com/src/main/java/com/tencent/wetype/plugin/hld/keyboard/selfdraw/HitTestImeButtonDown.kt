/*
 * Tests a button against the touch-down point. On a hit the button is written into the shared
 * reference, and the call returns true only for a visible-hint button. Otherwise it returns false
 * and the reference is left unchanged.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.internal.Ref

/**
 * 记录包含按下点的按钮；该按钮 isVisibleHint 时返回 true
 */
internal class HitTestImeButtonDown(
    private val downX: Int,
    private val downY: Int,
    private val imeButton: Ref.ObjectRef<ImeButton?>
) : Function1<ImeButton, Boolean> {
    override fun invoke(it: ImeButton): Boolean {
        return if (it.containsPoint(downX, downY)) {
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
