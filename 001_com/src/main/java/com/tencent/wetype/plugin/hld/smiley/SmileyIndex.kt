/*
 * Builds a code point trie from SmileyEmoticon text and scans text against it with a fresh
 * SmileyMatcher on each call, either passing matches to a callback or returning the first one.
 */
package com.tencent.wetype.plugin.hld.smiley

import kotlin.math.max

class SmileyIndex {
    private val trie: SmileyTree = SmileyTree()
    private var maxKeyLength = 0

    fun getTrie(): SmileyTree = trie

    fun add(item: SmileyEmoticon) {
        getTrie().insertDefault(item, 0)
        // Tracks the longest inserted sequence, counted in code points.
        maxKeyLength = max(maxKeyLength, item.codePoints.size)
    }

    fun match(text: CharSequence?, start: Int, end: Int, matchCallback: EmojiItemCallback) {
        SmileyMatcher(getTrie()).match(text, start, end, matchCallback)
    }

    fun find(text: CharSequence?, start: Int, end: Int): EmojiItem? {
        val result = arrayOfNulls<EmojiItem?>(1)
        val callback = object : EmojiItemCallback {
            override fun onItem(item: EmojiItem, matchStart: Int, matchEnd: Int): Boolean {
                result[0] = item
                // Returning true stops the matcher, so result holds the first match, or null when
                // none is found.
                return true
            }
        }
        SmileyMatcher(getTrie()).match(text, start, end, callback)
        return result[0]
    }
}
