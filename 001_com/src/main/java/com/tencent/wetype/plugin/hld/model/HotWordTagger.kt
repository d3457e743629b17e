package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.utils.CharClassUtils

/** The kinds of characters a custom phrase holds, for its reports: chinese, english, digit, emoji and other, joined by "|". */
object HotWordTagger {
    fun tagHotWord(word: String): String {
        val tags = LinkedHashSet<String>()
        var offset = 0
        while (offset < word.length) {
            val codePoint = word.codePointAt(offset)
            tags.add(
                when {
                    Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN -> "chinese"
                    codePoint < 128 && Character.isLetter(codePoint) -> "english"
                    Character.isDigit(codePoint) -> "digit"
                    CharClassUtils.isEmoji(codePoint) -> "emoji"
                    else -> "other"
                }
            )
            offset += Character.charCount(codePoint)
        }
        return tags.joinToString("|")
    }
}
