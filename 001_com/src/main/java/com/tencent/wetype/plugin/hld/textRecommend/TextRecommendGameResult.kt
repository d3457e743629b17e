/*
 * Holds a game-teaming suggestion and converts it into a simple keyboard candidate with the
 * game-recommend icon in light and dark variants.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.game.GameInfo
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.TagProvider

class TextRecommendGameResult() : TagProvider {

    override val TAG: String
        get() = "WxIme.CloudGameResult"

    var text: String = ""
    var originText: String = ""
    var position: Int = 0
    var type: Int = 0
    var cursor: Int = 0
    var length: Int = 0
    /**
     * May stay null, in which case toCandidate shows an empty name.
     */
    var game: GameInfo? = null

    fun toCandidate(): CandidateWithExtra {
        val candidateName = game?.bubbleName ?: ""

        // originText is passed as the source text and the bubble name as the shown text; type and
        // the trailing true are forwarded unchanged.
        return CandidateWithExtra.newSimpleCandidate(

            originText,

            candidateName,

            Pair(
                ApngCache.CandidateIcon.CANDIDATE_GAME_RECOMMEND.value,
                ApngCache.CandidateIcon.CANDIDATE_GAME_RECOMMEND_DARK.value
            ),

            type,

            true

        )
    }
}
