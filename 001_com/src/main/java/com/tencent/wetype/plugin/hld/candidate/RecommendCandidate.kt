/*
 * Pairs a display text with the TextRecommendResourceDisplayResult behind it. The recommendation
 * is not taken from the constructor and starts as null.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult

/**
 * 用语推荐候选词
 */
class RecommendCandidate(index: Int, text: CharSequence? = null) : CandidateWithExtra(index, text) {
    private var text: CharSequence? = text
    private var recommendation: TextRecommendResourceDisplayResult? = null
    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    fun setRecommendation(recommendation: TextRecommendResourceDisplayResult?) {
        this.recommendation = recommendation
    }

    /**
     * Returns null until setRecommendation stores a non-null value.
     */
    fun getRecommendation(): TextRecommendResourceDisplayResult? {
        return recommendation
    }
}
