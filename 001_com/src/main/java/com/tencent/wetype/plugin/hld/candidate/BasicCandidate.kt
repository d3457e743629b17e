/*
 * Keeps its own mutable display text, which getDisplayText returns as the constructor or setText
 * last stored it.
 */
package com.tencent.wetype.plugin.hld.candidate

/**
 * 基础候选词
 */
class BasicCandidate(index: Int, text: CharSequence? = null) : CandidateWithExtra(index, text) {
    private var text: CharSequence? = text
    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }
}
