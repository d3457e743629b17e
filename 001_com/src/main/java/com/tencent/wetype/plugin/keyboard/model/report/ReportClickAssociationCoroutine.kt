/*
 * Reports a click on an association candidate. Every shown candidate is paired with its index and
 * the whole list is turned into JSON, then a click action is sent for the chosen candidate
 * together with that JSON and the surrounding text.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import app.beltalio.CommonAction

internal fun reportClickAssociation(
    list: List<CandidateWithExtra>,
    candidateIndex: Int,
    candidate: CandidateWithExtra,
    currentAroundText: ImeAroundText,
) {
    run candidates@{
        // Only the first candidate whose source iterator has an error code sets these two values,
        // and the count comes from that same iterator. If no candidate has an error code, they
        // stay null and 0.
        var firstErrorCode: Int? = null
        var firstCandidateCount = 0
        // Every candidate is added whatever its error state, so each index matches its position in
        // list.
        val candidateExtraList: MutableList<Pair<Int, CandidateWithExtra>> = mutableListOf<Pair<Int, CandidateWithExtra>>().also { pairs ->
            list.forEachIndexed { idx, candidateIn ->
                val iteratorSnapshot = candidateIn.sourceIterator
                val iteratorErrorCode = iteratorSnapshot?.errorCode
                if (iteratorErrorCode != null && firstErrorCode == null) {
                    firstErrorCode = iteratorErrorCode
                    firstCandidateCount = iteratorSnapshot.candidateCount
                }
                pairs.add(Pair(idx, candidateIn))
            }
        }
        val candidatesEx = ImeLogReporter.getCandidateJson(candidateExtraList, true)
        // Only the clicked candidate is sent as the action target, while the full list goes along
        // as candidatesEx.
        ImeCandidateLogReportHelper.reportAssociationAction(
            CommonAction.wt_common_click,
            listOf(Pair(candidateIndex, candidate)),
            candidatesEx,
            currentAroundText,
            firstErrorCode,
            firstCandidateCount)
    }
}
