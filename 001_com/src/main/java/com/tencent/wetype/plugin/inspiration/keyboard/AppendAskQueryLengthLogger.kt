/*
 * Lazily builds a log line that carries only the query's length, printing null when the query is
 * null.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

internal class AppendAskQueryLengthLogger(
    private val query: String?
) : () -> String {
    override fun invoke(): String {
        return "executeAppendAskQuery query: ${query?.length}"
    }
}
