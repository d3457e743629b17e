/*
 * Reports a candidate selection with the candidate, its index, the text around the cursor, the
 * active session at call time and the click source.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper

internal class ReportClickProcessLambda(
    private val candidate: CandidateWithExtra,
    private val candidateIndex: Int,
    private val currentAroundText: ImeAroundText?,
    private val clickSource: Long
) {
    suspend operator fun invoke() {
        val session = WxEngineMgr.activeSession
        val source = candidate.sourceIterator
        // The recommend time comes from the candidate's source iterator and falls back to 0 when
        // the candidate has none.
        ImeCandidateLogReportHelper.reportCandidateSelect(
            candidate,
            candidateIndex,
            currentAroundText,
            session,
            clickSource,
            source?.recommendTime ?: 0L
        )
    }
}
