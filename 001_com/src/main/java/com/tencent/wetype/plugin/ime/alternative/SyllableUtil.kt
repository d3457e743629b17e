package com.tencent.wetype.plugin.ime.alternative

import com.tencent.wxhld.info.Syllable

object SyllableUtil {
    /** True when both lists hold the same syllable texts in the same order. */
    fun isSameSyllables(first: List<Syllable>, second: List<Syllable>): Boolean =
        first.size == second.size && first.indices.all { first[it].syllable == second[it].syllable }
}
