/*
 * Adapts SelfDrawKeyboardView.onButtonRelease to a function value, so a button's release callback
 * reaches the view.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function1

// 转发到 SelfDrawKeyboardView.onButtonRelease
internal class ForwardButtonReleaseAction(private val keyboard: SelfDrawKeyboardView) : Function1<ImeButton, Unit> {
    override fun invoke(myself: ImeButton) {
        keyboard.onButtonRelease(myself)
    }
}
