/*
 * Builds a lazy log line showing a count change before→after and the elapsed endTime − startTime;
 * the constructor takes endTime before startTime.
 */
package com.tencent.wetype.plugin.hld.model

class CandidateCountLogMessage(
    private val beforeCount: Int,
    private val afterCount: Int,
    private val endTime: Long,
    private val startTime: Long
) : (() -> String) {
    override fun invoke(): String {
        return "countCandidatesThatMatchFilter count:$beforeCount->$afterCount, duration:${endTime - startTime}ns"
    }
}
