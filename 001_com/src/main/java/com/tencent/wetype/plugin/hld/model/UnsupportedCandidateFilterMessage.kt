/*
 * Builds, only when invoked, a log line naming a candidate that the getCandidatesToMatchFilter
 * filter does not support.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

private class UnsupportedCandidateFilterMessage(
    private val candidate: CandidateWithExtra,
) : () -> String {

    override fun invoke(): String {
        return "getCandidatesToMatchFilter filter NOT support candidate:$candidate"
    }
}
