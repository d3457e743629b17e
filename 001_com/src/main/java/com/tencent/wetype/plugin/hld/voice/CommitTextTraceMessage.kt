/*
 * Lazily builds a trace log text reporting an added length and index when invoked.
 */
package com.tencent.wetype.plugin.hld.voice

internal class CommitTextTraceMessage(
    private val addLength: Int,
    private val index: Int
) : () -> String {
    override fun invoke(): String {
        return "onDetected commitTextByLastPending addLength:$addLength i=$index"
    }
}
