/*
 * Holds a polished-text suggestion and turns it into a query candidate that shows text, with
 * originText as its source and the text-polish icon in light and dark variants.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.TagProvider

class TextRecommendTextPolishResult : TagProvider {
    override val TAG: String
        get() = "WxIme.CloudTextPolishResult"

    var text: String = ""
    var originText: String = ""
    var position: Int = 0
    var cursor: Int = 0
    var length: Int = 0
    var type: Int = 0

    fun toCandidate(): CandidateWithExtra {
        val candidateText = text
        // type is forwarded unchanged, and an empty text is passed through as is.
        return CandidateWithExtra.newQueryCandidate(
            originText,
            candidateText,
            Pair(
                ApngCache.CandidateIcon.CANDIDATE_TEXT_POLISH.value,
                ApngCache.CandidateIcon.CANDIDATE_TEXT_POLISH_DARK.value
            ),
            type
        )
    }
}
