/*
 * Builds a log message, when invoked, giving how many cloud candidates the pair's first element
 * holds.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal class CloudCandidatesLog(
    private val cloudPair: Pair<List<CandidateWithExtra>, Boolean>,
) : () -> String {
    override fun invoke(): String = "OnCandidateListUpdate cloud.candidates.size:" + cloudPair.first.size
}
