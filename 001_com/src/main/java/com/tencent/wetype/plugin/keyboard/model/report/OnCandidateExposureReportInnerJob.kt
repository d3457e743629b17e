/*
 * Sends candidate exposure through ImeCandidateLogReportHelper.reportCandidateList, always with
 * the process-input flag set to true.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal suspend fun onCandidateExposureReportInnerJob(
    doReportCandidateList: ArrayList<CandidateWithExtra>,
    firstVisibleItemPosition: Int,
    lastCompletelyVisiblePosition: Int,
    lastHalfVisiblePosition: Int
) {
    // A new ArrayList copy is passed, so the helper does not get the caller's list object.
    ImeCandidateLogReportHelper.reportCandidateList(
        ArrayList(doReportCandidateList),
        true,
        firstVisibleItemPosition,
        lastCompletelyVisiblePosition, lastHalfVisiblePosition
    )
}
