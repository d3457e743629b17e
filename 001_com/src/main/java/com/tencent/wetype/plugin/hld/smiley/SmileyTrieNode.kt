package com.tencent.wetype.plugin.hld.smiley

/**
 * The trie's root node is a default node; SmileyRegistry inserts below it.
 */
typealias SmileyTrieNode = SmileyRegistry.SmileyDefaultNode

/** The name SmileyIndex gives the same root node. */
typealias SmileyTree = SmileyRegistry.SmileyDefaultNode
