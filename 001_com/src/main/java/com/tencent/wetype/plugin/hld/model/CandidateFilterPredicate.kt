/*
 * Accepts a candidate when its candidateType is 5 or 6, or when isTypeThirteen() or
 * isTypeFourteen() reports true.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

object CandidateFilterPredicate : ((CandidateWithExtra) -> Boolean) {
    override fun invoke(it: CandidateWithExtra): Boolean {
        return ((it.candidateType == 5) || (it.candidateType == 6)) || (it.isTypeThirteen()) || it.isTypeFourteen()
    }
}
