/*
 * Carries the index, content and enabled flag shared by the candidate types that extend it.
 */
package com.tencent.wetype.plugin.hld.candidate

open class BaseCandidate(
    val index: Int, val content: CharSequence, val enabled: Boolean
)
