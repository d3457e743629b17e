/*
 * Carries a display text together with the original query text it came from, and each one can be
 * read or replaced. The query text defaults to an empty string and is never null.
 */
package com.tencent.wetype.plugin.hld.candidate

/**
 * 原始查询词候选词
 */
class OriginQueryCandidate(
    index: Int, text: CharSequence? = null, originQueryText: String = ""
) : CandidateWithExtra(index, text) {
    private var text: CharSequence? = text
    private var originQueryText: String = originQueryText

    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    fun setOriginQueryText(originQueryText: String) {
        this.originQueryText = originQueryText
    }

    /**
     * Returns the constructor value or the last value passed to setOriginQueryText.
     */
    fun getOriginQueryText(): String {
        return originQueryText
    }
}
