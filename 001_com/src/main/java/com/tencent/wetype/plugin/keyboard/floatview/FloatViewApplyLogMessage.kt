/*
 * Lazily builds the log line for obtainFloatView applying a float view, naming the view, its type
 * and the keyboard, only when invoked.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView

internal class FloatViewApplyLogMessage(
    private val thisApply: FloatView<*, *, *>,
    private val type: FloatViewType,
    private val keyboard: SelfDrawKeyboardView
) : () -> String {
    override fun invoke(): String =
        "obtainFloatView apply float view($thisApply), type:$type, keyboard:$keyboard"
}
