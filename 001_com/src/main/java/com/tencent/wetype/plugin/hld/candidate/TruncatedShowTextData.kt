/*
 * Defaults to not truncated, with a truncation ratio of two thirds.
 */
package com.tencent.wetype.plugin.hld.candidate

data class TruncatedShowTextData(
    val isTruncated: Boolean = false, val truncateRatio: Float = 2f / 3
)
