/*
 * Forwards candidate exposure to ImeCandidateLogReportHelper.reportCandidateList and lets the
 * caller choose the process-input flag.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal suspend fun onCandidateExposureReportJob(
    doReportCandidateList: ArrayList<CandidateWithExtra>,
    isProcessInput: Boolean,
    firstVisibleItemPosition: Int,
    lastCompletelyVisiblePosition: Int,
    lastHalfVisiblePosition: Int
) {
    // The list is passed as a new ArrayList copy, and the three visibility positions are passed on
    // unchanged in the same order.
    ImeCandidateLogReportHelper.reportCandidateList(
        ArrayList(doReportCandidateList),
        isProcessInput,
        firstVisibleItemPosition,
        lastCompletelyVisiblePosition,
        lastHalfVisiblePosition
    )
}
