/*
 * Builds a lazy log line for a candidate fetch. The match count and end flag are Ref holders read
 * when invoke runs, so the line shows their values at that moment. The duration is fixed at
 * construction as endTime − startTime.
 */
package com.tencent.wetype.plugin.hld.model

import kotlin.jvm.internal.Ref

class GetCandidatesLogMessage(
    private val requireCount: Int,
    private val matchCount: Ref.IntRef,
    private val hasReachEnd: Ref.BooleanRef,
    private val endTime: Long,
    private val startTime: Long
) : (() -> String) {
    override fun invoke(): String {
        return "getCandidatesToMatchFilter requireCount:$requireCount, matchCount:${matchCount.element}, end:${hasReachEnd.element}, duration:${endTime - startTime}ns"
    }
}
