/*
 * Lazily builds a debug message for symbol auto-completion, formatting line text and type only
 * when invoked.
 */
package com.tencent.wetype.plugin.hld.utils

class AutoCompletionLineLog(
    private val lineText: String,
    private val type: Int,
) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("getAutoCompletionSymbolHelper")
            append(" lineText:$lineText")
            append(" type:$type}")
        }
    }
}
