/*
 * Builds a lazy log line listing the given candidates, each formatted by CandidateTextFormatter.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

class FilterCandidatesLogMessage(
    private val newCandidates: List<CandidateWithExtra>
) : (() -> String) {
    override fun invoke(): String {
        // Two candidates ("a", flag 1) and ("b", flag 2) join to "a_1;b_2"; an empty list leaves
        // the content empty.
        return "getCandidatesToMatchFilter content:${
            newCandidates.joinToString(
                ";",
                transform = CandidateTextFormatter
            )
        }"
    }
}
