/*
 * Holds a display text and a selected flag that starts false. The flag is changed through
 * setSelected, and getDisplayText does not depend on it.
 */
package com.tencent.wetype.plugin.hld.candidate

class SelectableCandidate(index: Int, text: CharSequence? = null) : CandidateWithExtra(index, text) {
    private var text: CharSequence? = text
    private var isSelected = false
    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }
}
