/*
 * Sends two reports for the same processed candidates: a suffix report keyed by the session id and
 * an exposure report keyed by the scene id. Both carry the same action, edit-text type,
 * surrounding text, A/B hits and top candidates.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal fun reportProcessCandidate(
    actionType: Int,
    editTextType: Long,
    currentAroundText: ImeAroundText,
    abTestHitInfo: String,
    topCandidates: List<Pair<Int, CandidateWithExtra>>
) {
    ImeLogReporter.reportCandidateSuffix(
        ImeLogReportMgr.getSessionId(),
        actionType,
        editTextType,
        currentAroundText,
        abTestHitInfo, topCandidates
    )
    ImeLogReporter.reportCandidateExposure(
        ImeLogReportMgr.getSceneId(),
        actionType,
        editTextType,
        currentAroundText,
        abTestHitInfo, topCandidates
    )
}
