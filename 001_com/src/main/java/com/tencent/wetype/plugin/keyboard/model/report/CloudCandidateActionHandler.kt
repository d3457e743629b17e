/*
 * Adapts a cloud candidate action into a (Long) -> Unit callback. Calling it with a gap duration
 * starts ImeLogReporter.launchReport, whose block builds a CloudCandidateActionReport from the
 * stored fields plus that gap and runs it with the launcher's timestamp.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

class CloudCandidateActionHandler(
    private val action: ImeLogReporter.ExposeClickType,
    private val cloudCandidateType: ImeLogReporter.CloudCandidateType,
    private val candidateLength: Int,
    private val candidateIndex: Int,
    private val candidate: CandidateWithExtra?,
) : (Long) -> Unit {

    // Launches the cloud candidate report with the measured gap duration.
    override fun invoke(gapDuration: Long) {
        ImeLogReporter.launchReport { timestamp ->
            CloudCandidateActionReport(
                action, cloudCandidateType, candidateLength, candidateIndex, gapDuration, candidate
            )(timestamp)
        }
    }

}
