package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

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

    companion object {
        /** The expanded candidates page shows the candidates itself, so the bar above it shows none. */
        fun shouldHide(keyboardValue: Int): Boolean = keyboardValue == KeyboardType.AlternativeWords.value
    }
}
