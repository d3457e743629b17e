package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

data class CandidateFilter(
    val candidateWithExtra: CandidateWithExtra,
    val insertIndex: Int,
    val removeIndex: Int
) {
    /**
     * This is logged under the label CandidateChangeInfo, not the class name.
     */
    override fun toString(): String =
        "CandidateChangeInfo(candidateWithExtra=$candidateWithExtra, insertIndex=$insertIndex, removeIndex=$removeIndex)"
}
