/*
 * Hands the exposure report to the main ConcurrencyShare instance under the key
 * "candidate_exposure_report". There it waits 200 ms before starting
 * onCandidateExposureReportInnerJob with the same candidates and visible positions.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun exposureReportCoroutine(
    doReportCandidateList: ArrayList<CandidateWithExtra>,
    firstVisibleItemPosition: Int,
    lastCompletelyVisiblePosition: Int,
    lastHalfVisiblePosition: Int
) {
    ConcurrencyShare.getMainInstance().cancelPreviousThenRun("candidate_exposure_report") {
        delay(200)
        // The inner job is launched on the helper's own scope, not run inline in the keyed block.
        ImeCandidateLogReportHelper.scope.launch {
            onCandidateExposureReportInnerJob(
                doReportCandidateList,
                firstVisibleItemPosition,
                lastCompletelyVisiblePosition,
                lastHalfVisiblePosition
            )
        }
    }
}
