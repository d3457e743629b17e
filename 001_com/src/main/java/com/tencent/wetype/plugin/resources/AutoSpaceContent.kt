/*
 * Immutable value pairing an automatically inserted character with a before flag and an integer
 * type.
 */
package com.tencent.wetype.plugin.resources

/**
 * 自动空格/标点符号时的数据
 */
data class AutoSpaceContent(
    val content: Char,
    val before: Boolean,
    val type: Int
) {

    companion object
}
