/*
 * Builds a lazy log line naming the last exposed candidate's text; with no candidate it prints
 * "null".
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

class LastExposureLogMessage(
    private val lastExposureCandidate: CandidateWithExtra?
) : (() -> String) {
    override fun invoke(): String {
        return "onSelectCandidate, lastExposureCandidate: ${lastExposureCandidate?.text}"
    }
}
