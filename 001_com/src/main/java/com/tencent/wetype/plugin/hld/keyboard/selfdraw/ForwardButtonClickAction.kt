/*
 * Adapts SelfDrawKeyboardView.onButtonClick to a function value, so a button's click callback
 * reaches the keyboard view.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function1

// 转发到 SelfDrawKeyboardView.onButtonClick
internal class ForwardButtonClickAction(private val keyboard: SelfDrawKeyboardView) : Function1<ImeButton, Unit> {
    override fun invoke(myself: ImeButton) {
        keyboard.onButtonClick(myself)
    }
}
