/*
 * Replacement transform for regex matches that pads each matched token so it has a space on both
 * sides, adding only the missing ones.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlin.text.MatchResult
import kotlin.text.endsWith
import kotlin.text.startsWith

/**
 * 将匹配结果替换为确保前后各有一个空格的文本
 */
internal object MatchSpacingTransform : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        val token = matchResult.value
        val hasLeadingSpace = token.startsWith(" ")
        val hasTrailingSpace = token.endsWith(" ")
        // Example: "a" becomes " a ", " a" becomes " a ", and " a " is returned unchanged;
        // existing doubled spaces are kept.
        val result = when {
            hasLeadingSpace && hasTrailingSpace -> token
            hasLeadingSpace -> "$token "
            hasTrailingSpace -> " $token"
            else -> " $token "
        }
        return result
    }
}
