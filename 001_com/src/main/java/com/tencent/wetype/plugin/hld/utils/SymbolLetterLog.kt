/*
 * Lazily builds a debug message for the English-letter symbol branch, naming the letter and its
 * target string.
 */
package com.tencent.wetype.plugin.hld.utils

class SymbolLetterLog(
    private val letter: Char,
    private val target: String,
) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("getAutoCompletionSymbolHelper")
            append(" SYMBOL_ENGLISH_LETTERS")
            append(" letter:$letter")
            append(" target:$target")
        }
    }
}
