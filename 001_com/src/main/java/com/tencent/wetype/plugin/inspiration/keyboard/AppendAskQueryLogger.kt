/*
 * Lazily builds a log line that embeds the full query text.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

internal class AppendAskQueryLogger(
    private val query: String
) : () -> String {
    override fun invoke(): String {
        return "executeAppendAskQuery query: $query"
    }
}
