package com.tencent.wetype.plugin.hld.smiley

/**
 * An entry the emoji trie can hold: the code points of its sequence, one trie level each.
 */
interface EmojiItem {
    val codePoints: IntArray
}
