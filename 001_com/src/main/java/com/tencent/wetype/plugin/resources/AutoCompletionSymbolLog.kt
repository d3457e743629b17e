/*
 * Lazy log message that reports the current auto completion symbol when invoked.
 */
package com.tencent.wetype.plugin.resources

internal class AutoCompletionSymbolLog(
    private val autoCompletionSymbol: String,
) : () -> String {
    override fun invoke(): String {
        return "current auto $autoCompletionSymbol"
    }
}
