/*
 * Chooses the keyword to report for a sticker search: the first candidate that is neither
 * synthesis nor placeholder wins, otherwise a fallback is used.
 */
package com.tencent.wetype.plugin.hld.sticker

import crypto.MD5

fun pickSearchKeyword(
    candidates: List<LocalExpressionCandidate>?,
    fallback: String?
): String {
    // A null list and a list holding only synthesis or placeholder entries both give null here.
    val realCandidate = candidates?.firstOrNull { !it.isSynthesisOrPlaceholder }
    return when {
        realCandidate != null -> realCandidate.searchKeyWord
        fallback == null -> ""
        else -> fallback
    }
}

// Without a real candidate, reports a marker built from the digest of the fallback text
fun pickSearchKeywordOrHash(
    candidates: List<LocalExpressionCandidate>?,
    fallback: String?
): String {
    val realCandidate = candidates?.firstOrNull { !it.isSynthesisOrPlaceholder }
    if (realCandidate != null) {
        return realCandidate.searchKeyWord
    }
    val hashed = MD5.getMessageDigest(
        (fallback ?: "").toByteArray()
    )
    return "wetype_notss:${hashed ?: ""}"
}
