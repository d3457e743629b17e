/*
 * Keeps a display text and a public mode that starts as ExpansionType.Rewrite and can be
 * reassigned by any caller.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType

/**
 * 润色候选词
 */
class RewriteCandidate(index: Int, text: CharSequence? = null) : CandidateWithExtra(index, text) {
    private var text: CharSequence? = text
    var mode = ExpansionType.Rewrite

    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }
}
