/*
 * Counts user-perceived characters by walking a string one code point at a time through a small
 * state machine in GraphemeScanner. Code points that the states hold together collect in the
 * current InnerNode, and each flush moves that node into segments, so the count is the number of
 * flushed nodes. Offset, state and the current node are shared by all the helpers and are never
 * reset, so a second scan on the same scanner starts where the first one stopped; countGraphemes
 * therefore builds a fresh scanner for each call.
 */
package com.tencent.wetype.plugin.hld.utils

/**
 * 用于计数 Unicode“字位簇”（即用户感知的字符）的对象。
 *
 * 支持以下类型的组合字符簇：
 * - Emoji 组合序列（如肤色修饰符、ZWJ 连接）
 * - Keycap 类字符（如数字键帽）
 * - 旗帜类组合（Regional Indicator pair）
 * - 其他以变体选择符（Variation Selector）或连字（Joiner）形式连接的字符
 */
object GraphemeCounter {

    /**
     * 内部节点结构，表示当前扫描中累积的代码点片段
     * @param startIndex 起始索引
     * @param isEmoji 是否是表情组合
     * @param codePoint 当前节点包含的代码点列表
     */
    private data class InnerNode(
        val startIndex: Int,
        var isEmoji: Boolean = false,
        val codePoint: MutableList<Int> = mutableListOf()
    )

    /**
     * 扫描器，用于遍历字符序列并识别完整的 grapheme 分组（字位簇）
     */
    private class GraphemeScanner {
        companion object {
            // 标签字符 U+E0020 – U+E007F
            private val TAG_RANGE = 0xE0020..0xE007F
            // 肤色修饰符 U+1F3FB – U+1F3FF
            private val MODIFIERS = setOf(
                0x1F3FB, 0x1F3FC, 0x1F3FD, 0x1F3FE, 0x1F3FF
            )
        }

        private var offset: Int = 0
        private var currentCodePoint = 0
        /**
         * 0 is idle; 0x1 follows an emoji base, 0x1001 a joiner, 0x10000 a ZWJ, 0x10 a keycap base
         * and 0x101 a single pictographic code point.
         */
        private var state = 0
        private val segments = mutableListOf<InnerNode>()
        private var current = InnerNode(0)
        val segmentCount get() = segments.size
        private val joinerSet: Set<Int> = setOf(
            0xFE0E, // VARIATION SELECTOR-15
            0xFE0F, // VARIATION SELECTOR-16
            0x20E3  // COMBINING ENCLOSING KEYCAP
        ) + TAG_RANGE + MODIFIERS

        private fun markCurrentEmoji() {
            current.isEmoji = true
        }

        /**
         * Flushing resets state but does not consume the code point under inspection, so a flush
         * without an append makes the loop re-read that code point from state 0; an empty node is
         * never added.
         */
        private fun flushSegment() {
            state = 0
            if (current.codePoint.isNotEmpty()) {
                segments.add(current)
                current = InnerNode(offset)
            }
        }

        /**
         * 判断是否为 Emoji 基础字符（例如专项符号、符号块等）
         */
        private fun isEmojiBase(codePoint: Int): Boolean {
            return 127488 <= codePoint && codePoint < 131072 || // U+1F200 – U+1FFFF
                    8986<= codePoint && codePoint < 9216 || // U+231A – U+23FF
                    9312 <= codePoint && codePoint < 9472 || // U+2460 – U+24FF
                    9472 <= codePoint && codePoint < 12288 || // U+2500 – U+2FFF
                    12800 <= codePoint && codePoint < 13056 || // U+3200 – U+32FF
                    isEmojiSpecial(codePoint)
        }

        private fun isPictographic(codePoint: Int): Boolean {
            return 126976 <= codePoint && codePoint < 127488 // U+1F000 – U+1F1FF
        }


        /**
         * 判断是否为单独列出的特殊表情字符（〰、©、®、™）
         */
        private fun isEmojiSpecial(codePoint: Int): Boolean {
            return codePoint == 0x3030 ||
                    codePoint == 0x00A9 ||
                    codePoint == 0x00AE ||
                    codePoint == 0x2122
        }

        /**
         * 判断是否为 Keycap 类型的数字或箭头字符
         */
        private fun isKeycapBase(codePoint: Int) =
            codePoint in 0 until 0x3A || codePoint in 0x2190 until 0x2200

        private fun appendCodePoint() {
            current.codePoint.add(currentCodePoint)
            offset += Character.charCount(currentCodePoint)
        }

        /**
         * Moves offset back onto the removed code point so the loop scans it again.
         */
        private fun removeLastCodePoint() {
            val last = current.codePoint.removeAt(current.codePoint.lastIndex)
            offset -= Character.charCount(last)
        }

        /**
         * 主扫描入口函数：遍历字符串，识别组合字符簇并生成分组
         * @param str 输入字符串
         * @param limit 分组数量上限（防止过多识别）
         */
        fun scan(str: CharSequence, limit: Int = str.length) {
            while (offset < str.length) {
                currentCodePoint = Character.codePointAt(str, offset)
                when (state) {
                    // After a ZWJ, an emoji base joins the cluster, so U+1F468 ZWJ U+1F469 stays
                    // one segment; otherwise the ZWJ is handed back and the cluster before it
                    // closes.
                    0x10000 -> {
                        if (isEmojiBase(currentCodePoint)) {
                            state = 0x1
                            appendCodePoint()
                        } else {
                            removeLastCodePoint()
                            flushSegment()
                        }
                    }

                    // A second pictographic code point closes the pair, so U+1F1E8 U+1F1F3 counts
                    // as one flag.
                    0x101 -> {
                        if (isPictographic(currentCodePoint)) {
                            appendCodePoint()
                            markCurrentEmoji()
                            flushSegment()
                        } else {
                            markCurrentEmoji()
                            flushSegment()
                        }
                    }

                    // A variation selector, U+20E3 or another joinerSet member extends a keycap
                    // base: for '1' U+FE0F U+20E3, the state moves from 0x10 to 0x1001 and stays
                    // there, giving one segment.
                    0x10 -> {
                        if (currentCodePoint in joinerSet) {
                            state = 0x1001
                            appendCodePoint()
                        } else {
                            flushSegment()
                        }
                    }

                    else -> {
                        // Only 0x1 and 0x1001 reach here with the low bit set; such a cluster
                        // grows through a ZWJ or a joiner and otherwise closes as emoji.
                        if ((state and 1) != 0) {
                            if (0x200D == currentCodePoint) {
                                state = 0x10000
                                appendCodePoint()
                            } else if (currentCodePoint in joinerSet) {
                                state = 0x1001
                                appendCodePoint()
                            } else {
                                markCurrentEmoji()
                                flushSegment()
                            }
                        } else if (isPictographic(currentCodePoint)) {
                            state = 0x101
                            appendCodePoint()
                        } else if (isKeycapBase(currentCodePoint)) {
                            state = 0x10
                            appendCodePoint()
                        } else if (isEmojiBase(currentCodePoint)) {
                            state = 0x1
                            appendCodePoint()
                        } else {
                            // Any other code point, such as a plain letter, becomes a
                            // one-code-point segment.
                            appendCodePoint()
                            flushSegment()
                        }
                    }
                }
                // The default limit of str.length never stops the loop early, because each segment
                // holds at least one char.
                if (segmentCount >= limit) break
            }
            //状态机收尾，确保最后的 current 被 flush
            if (state != 0) {
                // A cluster still open at the end is flushed here; a trailing ZWJ in state 0x10000
                // stays in that last segment.
                if ((state and 1) != 0) {
                    markCurrentEmoji()
                }
                flushSegment()
            }
        }
    }

    /**
     * 公共接口：返回传入字符串中用户可见字符（字位簇）数量
     * @param str 输入的字符串（可为带 Emoji、Unicode 特殊字符等）
     * @return 该字符串中用户可感知的字符簇数量
     */
    fun countGraphemes(str: CharSequence): Int {
        val scanner = GraphemeScanner()
        scanner.scan(str)
        // An empty string gives 0.
        return scanner.segmentCount
    }
}
