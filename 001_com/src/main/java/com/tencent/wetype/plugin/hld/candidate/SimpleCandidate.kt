/*
 * Keeps its own mutable display text, returned by getDisplayText and replaced through setText.
 */
package com.tencent.wetype.plugin.hld.candidate

class SimpleCandidate(index: Int, text: CharSequence? = null) : CandidateWithExtra(index, text) {
    private var text: CharSequence? = text
    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }
}
