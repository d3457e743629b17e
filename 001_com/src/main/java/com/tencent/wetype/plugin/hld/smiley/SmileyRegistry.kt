/*
 * A lazily created singleton that inserts SmileyCodePointList items, with SmileyDefaultNode
 * children, under the root taken from SmileyTrie's singleton, so SmileyTrie.match sees them.
 */
package com.tencent.wetype.plugin.hld.smiley

class SmileyRegistry private constructor() {
    class SmileyDefaultNode(capacity: Int = 1) : SmileyNodeBase(capacity) {
        override fun createChild(): SmileyDefaultNode = SmileyDefaultNode()
    }

    private val root: SmileyTrieNode = SmileyTrie.instance.rootNode()

    companion object {
        val instance: SmileyRegistry
            get() = Holder.INSTANCE
    }

    fun register(item: SmileyCodePointList) = getRoot().loadChild(item, 0) { SmileyDefaultNode() }

    fun getRoot() = root

    private object Holder {
        val INSTANCE: SmileyRegistry = SmileyRegistry()
    }
}
