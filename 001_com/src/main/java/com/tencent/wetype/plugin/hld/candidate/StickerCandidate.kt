/*
 * Carries a display text, a list of LocalExpressionCandidate items and a count, and each one is
 * replaced through its own setter.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate

/**
 * 表情候选词
 */
class StickerCandidate(index: Int, text: CharSequence? = null) : CandidateWithExtra(index, text) {
    private var text: CharSequence? = text
    /**
     * Starts as an empty list, so getItems never returns null.
     */
    private var items: List<LocalExpressionCandidate> = emptyList()
    /**
     * Set separately and never taken from items.size, so the count and the list can differ.
     */
    private var count: Int = 0
    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun getCount(): Int {
        return count
    }

    fun setItems(items: List<LocalExpressionCandidate>) {
        this.items = items
    }

    fun getItems(): List<LocalExpressionCandidate> {
        return items
    }
}
