/*
 * Holds one captured debug log line: time in milliseconds, tag, level and message text.
 */
package com.tencent.wetype.plugin.hld.debug

data class DebugEntry(
    val timestamp: Long,
    val tag: String,
    val level: LogLevel2,
    val message: String
) {
    override fun toString(): String =
        "WTDebugEntry(timestamp=$timestamp, tag=$tag, level=$level, message=$message)"
}
