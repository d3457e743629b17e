/*
 * Holds one shared root node behind a singleton; each match call runs a new SmileyMatcher over it,
 * so matcher state is never shared between calls.
 */
package com.tencent.wetype.plugin.hld.smiley

class SmileyTrie {
    private val root = SmileyTrieNode()

    companion object {
        @JvmStatic
        val instance: SmileyTrie
            get() = Holder.INSTANCE
    }

    fun rootNode(): SmileyTrieNode = getRoot()

    fun getRoot(): SmileyTrieNode = root

    fun match(text: CharSequence?, start: Int, end: Int, matchCallback: EmojiItemCallback) {
        SmileyMatcher(getRoot()).match(text, start, end, matchCallback)
    }

    private object Holder {
        val INSTANCE: SmileyTrie = SmileyTrie()
    }
}
