/*
 * Walks text code point by code point through an emoji trie and reports each longest match it
 * reaches to an EmojiItemCallback. step advances a shared cursor made of the current node, depth,
 * state and last code point. It tells match whether to back off, keep going or emit, and match
 * moves its position and match start to suit. Once the text ends, match emits any match still in
 * progress.
 */
package com.tencent.wetype.plugin.hld.smiley

class SmileyMatcher(private val rootNode: EmojiNode) {
    private var current: EmojiNode = rootNode
    private var state = STATE_START
    private var depth = 0
    private var lastMatch: EmojiNode? = null
    private var lastCp = 0

    /**
     * 输入一个码点，返回 1 表示回退，2 表示继续匹配，3 表示上一个节点可输出
     */
    fun step(cp: Int): Int {
        val next = current[cp]

        val result: Int
        if (state == STATE_MATCHING) {
            // 能续接则继续；遇到 VS15 时按文本处理直接回退；否则当前节点有数据时记为命中
            if (next != null) {
                current = next
                depth++
                result = 2
            } else if (isTextVariation(cp)) {
                result = reset()
            } else if (current.data != null) {
                lastMatch = current
                result = 3
                reset()
            } else {
                result = reset()
            }
        } else {
            result = enterNode(next)
        }

        lastCp = cp
        return result
    }

    private fun enterNode(node: EmojiNode?): Int {
        if (node == null) return reset()
        state = STATE_MATCHING
        current = node
        depth = 1
        return 2
    }

    private fun reset(): Int {
        state = STATE_START
        current = rootNode
        depth = 0
        return 1
    }

    // 当前节点数据的码点非空，或上一个码点是 VS16 时，视为可以输出
    private fun hasPendingVariation(): Boolean {
        return hasCodePoints(current.data) || isEmojiVariation(lastCp)
    }

    val currentData: EmojiItem?
        get() = current.data

    val lastMatchData: EmojiItem?
        get() = if (lastMatch == null) null else lastMatch!!.data

    fun isMatchPending(): Boolean {
        // A match of a single code point is emitted at the end only if its data has code points or
        // the last code point was VS16.
        return state == STATE_MATCHING && current.data != null && (depth > 1 || hasPendingVariation())
    }

    fun match(seq: CharSequence?, start: Int, end: Int, processor: EmojiItemCallback) {
        if (seq == null || seq.length == 0) return

        var start = start
        var end = end
        if (start < 0) start = 0
        if (end < 0 || end > seq.length) end = seq.length
        if (end <= start) return

        var matchStart = start
        var i = start
        var cp = Character.codePointAt(seq, i)

        // Example with only the key ab in the trie and text xab: x gives 1 and matchStart moves to
        // 1, a and b give 2, i reaches 3, and the pending check emits the item for 1 to 3.
        while (i < end) {
            when (step(cp)) {
                1 -> {
                    // 从本次匹配起点的下一个码点重新开始
                    matchStart += Character.charCount(Character.codePointAt(seq, matchStart))
                    // If matchStart has reached end, cp is left stale, but the loop exits because
                    // i now equals matchStart.
                    if (matchStart < end) cp = Character.codePointAt(seq, matchStart)
                    i = matchStart
                }

                2 -> {
                    i += Character.charCount(cp)
                    if (i < end) cp = Character.codePointAt(seq, i)
                }

                3 -> {
                    // 命中后从当前位置重新匹配，当前码点再次参与匹配
                    val item = lastMatchData
                    // A true return from the callback stops the scan, and the end-of-text emission
                    // is skipped.
                    if (item != null && processor.onItem(item, matchStart, i)) return
                    matchStart = i
                }
            }
        }

        // 扫描结束时仍在匹配中的表情也需要输出
        if (isMatchPending()) {
            val item = currentData
            if (item != null) {
                processor.onItem(item, matchStart, i)
            }
        }
    }

    companion object {
        private val STATE_START = 1
        private val STATE_MATCHING = 2

        // VS15 (U+FE0E)：文本呈现
        private fun isTextVariation(cp: Int): Boolean {
            return cp == 65038
        }

        fun hasCodePoints(data: EmojiItem?): Boolean {
            return data != null && data.codePoints.isNotEmpty()
        }

        // VS16 (U+FE0F)：emoji 呈现
        fun isEmojiVariation(cp: Int): Boolean {
            return cp == 65039
        }
    }
}
