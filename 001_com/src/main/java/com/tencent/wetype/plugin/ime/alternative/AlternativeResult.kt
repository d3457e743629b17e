package com.tencent.wetype.plugin.ime.alternative

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.CandidateFilter

/**
 * Local and cloud candidates merged for showing: the list, whether the engine has more, and where
 * the merge moved cloud candidates into the local list.
 */
data class AlternativeResult(
    val candidates: List<CandidateWithExtra>,
    val hasMore: Boolean,
    val filters: List<CandidateFilter> = emptyList()
) {
    companion object {
        @JvmField
        val Empty = AlternativeResult(emptyList(), false)

        @JvmStatic
        fun empty(): AlternativeResult = Empty
    }
}
