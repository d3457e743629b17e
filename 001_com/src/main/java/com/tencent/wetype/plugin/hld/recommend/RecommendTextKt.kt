package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/** Text that a recommendation search can start from: some non-blank text, at most 64 characters. */
fun isRecommendableText(content: CharSequence): Boolean = content.isNotBlank() && content.length <= 64

fun isEnglishWord(content: CharSequence): Boolean {
    // True only for a non-empty run of ASCII letters and hyphens; an empty string fails.
    return content.matches(Regex("^[A-Za-z-]+$"))
}

fun buildRecommendKey(item: CloudWeReadCandidate) : String {
    return item.source.toString() + item.id
}
