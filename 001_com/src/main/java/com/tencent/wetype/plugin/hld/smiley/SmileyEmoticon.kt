/*
 * Holds an emoticon's id, key, text and tag, and exposes the text's code points as an EmojiItem.
 */
package com.tencent.wetype.plugin.hld.smiley

class SmileyEmoticon(
    val id: Int,
    @JvmField val key: String,
    @JvmField val text: String,
    val tag: String?
) : EmojiItem {
    override val codePoints: IntArray = IntArray(text.codePointCount(0, text.length)) { -1 }

    init {
        var index = 0
        var i = 0
        // i steps by each code point's char count, so a surrogate pair fills a single slot.
        while (i < text.length) {
            val cp = text.codePointAt(i)
            codePoints[index++] = cp
            i += Character.charCount(cp)
        }
    }
}
