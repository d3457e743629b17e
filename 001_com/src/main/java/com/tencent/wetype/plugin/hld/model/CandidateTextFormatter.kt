/*
 * Formats a candidate as its text and flag joined by an underscore, e.g. text "ab", flag 3 →
 * "ab_3".
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

object CandidateTextFormatter : ((CandidateWithExtra) -> CharSequence) {
    override fun invoke(it: CandidateWithExtra): CharSequence {
        return "${it.text}_${it.flag}"
    }
}
