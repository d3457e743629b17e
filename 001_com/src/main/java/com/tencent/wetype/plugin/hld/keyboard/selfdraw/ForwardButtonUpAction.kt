/*
 * Adapts SelfDrawKeyboardView.onButtonUp to a function value, so a button's up callback reaches
 * the view.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function1

// 转发到 SelfDrawKeyboardView.onButtonUp
internal class ForwardButtonUpAction(private val keyboard: SelfDrawKeyboardView) : Function1<ImeButton, Unit> {
    override fun invoke(myself: ImeButton) {
        keyboard.onButtonUp(myself)
    }
}
