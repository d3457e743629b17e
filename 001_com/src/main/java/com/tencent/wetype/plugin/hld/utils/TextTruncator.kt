/*
 * Cuts text to a count of code points and appends "..." when anything was cut.
 */
package com.tencent.wetype.plugin.hld.utils

object TextTruncator {

    fun truncate(input: String, maxChars: Int): String {
        if (input.isEmpty() || maxChars <= 0) {
            return ""
        }

        // 如果 maxChars 大于字符串长度，无需截断
        if (input.length < maxChars) {
            return input
        }

        // 进行截断操作
        var charCount = 0
        var i = 0
        var needEllipsis = false

        while (i < input.length) {
            val codePoint = input.codePointAt(i)

            // For example, "abcdef" with maxChars 3 stops at i 3 and returns "abc...". A surrogate
            // pair counts as one character.
            if (charCount >= maxChars) {
                needEllipsis = true
                break
            }

            charCount++
            i += Character.charCount(codePoint)
        }

        // 如果需要添加省略号
        return if (needEllipsis) input.substring(0, i) + "..." else input
    }

}
