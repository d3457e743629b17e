/*
 * A trie node that keeps its children in a SparseArray keyed by code point, plus an optional
 * EmojiItem. loadChild inserts an item's code points from the given index onward and creates
 * missing children through the supplied factory.
 */
package com.tencent.wetype.plugin.hld.smiley

import android.util.SparseArray

abstract class SmileyNodeBase(capacity: Int = 1) : EmojiNode {
    private val children: SparseArray<EmojiNode> = SparseArray(capacity)
    private var item: EmojiItem? = null

    override fun getData(): EmojiItem? = item

    override fun setData(emojiItem: EmojiItem?) {
        item = emojiItem
    }

    override operator fun get(index: Int): EmojiNode? {
        return children[index]
    }

    override fun loadChild(item: EmojiItem, index: Int, nodeCreator: () -> EmojiNode) {
        // An out-of-range index, including any index into an empty code point array, inserts
        // nothing.
        if (index < 0 || index >= item.codePoints.size) return

        val codePoint = item.codePoints[index]
        var child = get(codePoint)
        if (child == null) {
            child = nodeCreator.invoke()
            children.put(codePoint, child)
        }

        if (index + 1 < item.codePoints.size) {
            child.loadChild(item, index + 1, nodeCreator)
        } else {
            // Data goes on the node for the last code point; inserting the same sequence again
            // replaces the earlier item.
            child.data = item
        }
    }

    abstract fun createChild(): SmileyNodeBase

    fun insertDefault(item: EmojiItem, index: Int) {
        loadChild(item, index) { createChild() }
    }
}
