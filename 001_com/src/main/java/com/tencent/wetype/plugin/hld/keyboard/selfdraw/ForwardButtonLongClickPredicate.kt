/*
 * Adapts SelfDrawKeyboardView.onButtonLongClick to a function value, returning the view's Boolean
 * result unchanged to the caller.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function1

// 转发到 SelfDrawKeyboardView.onButtonLongClick
internal class ForwardButtonLongClickPredicate(private val keyboard: SelfDrawKeyboardView) : Function1<ImeButton, Boolean> {
    override fun invoke(p1: ImeButton): Boolean {
        return keyboard.onButtonLongClick(p1)
    }
}
