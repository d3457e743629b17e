/*
 * Wraps one correction detail from the cloud result and adds the state needed to show it: a
 * character index converted from the UTF-8 byte offset, a handling status, user selection, an
 * optional animation drawable and a text diff computed on first read. Instances come only from
 * Factory.create, which copies the detail's fields and needs the UTF-8 bytes of the same original
 * text that the byte offsets were measured on.
 */
package com.tencent.wetype.plugin.hld.correct

import com.tencent.wxhld.info.CloudTextCorrectDetail

/**
 * 单个纠错区间
 */
class CorrectItem private constructor(
    private val sessionId: Long, private val itemIndex: Int
) : CloudTextCorrectDetail() {

    /**
     * 字符偏移值，由 [byte_offset] 之前的 UTF-8 字节解码后的长度得到
     */
    var charIndex = 0

    /**
     * 当前 item 状态
     */
    var state: CorrectStatus = CorrectStatus.Unhandled

    /**
     * 是否被用户选中
     */
    var selected = false

    /**
     * 额外附加的动画 drawable
     */
    var extra: CorrectTextAnimDrawable? = null

    /**
     * 原文与纠正文本的差异分段，延迟计算
     */
    var textDiff: TextDiffParts = TextDiffParts.EMPTY
        get() {
            // EMPTY doubles as the "not yet computed" marker, so the diff runs on the first read
            // and is cached; if diff itself yields EMPTY, it is recomputed on every read.
            if (field == TextDiffParts.EMPTY) {
                field =
                    TextDiffParts.diff(originText, correctText, detailType, highlightIndexes)
            }
            return field
        }
        private set

    override fun toString(): String {
        return "s=$state:f=$flag:o=$charIndex:$originText:$correctText"
    }

    companion object Factory {
        /**
         * 基于 [CloudTextCorrectDetail] 构造单体纠正展示对象，注意此处的 [oriDetail] 是按照 utf-8 字节计算的偏移
         * [oriTextBytes] 是通过同样的方法编码的字节
         */
        fun create(
            oriDetail: CloudTextCorrectDetail, sessionId: Long, itemIndex: Int,
            oriTextBytes: ByteArray
        ): CorrectItem {
            val item = CorrectItem(sessionId, itemIndex)
            // 单体纠正拷贝
            item.offset = oriDetail.offset
            item.byte_offset = oriDetail.byte_offset
            // Decoding the byte prefix gives its UTF-16 length: for "你好a", byte_offset 6 decodes
            // to "你好", so charIndex is 2. byte_offset must lie within 0..oriTextBytes.size, or
            // copyOfRange throws.
            item.charIndex =
                oriTextBytes.copyOfRange(0, oriDetail.byte_offset).toString(Charsets.UTF_8).length
            item.originText = oriDetail.originText
            item.correctText = oriDetail.correctText
            item.flag = oriDetail.flag
            item.isSelect = oriDetail.isSelect
            item.highlightIndexes = oriDetail.highlightIndexes
            item.highlightIndexesLen = oriDetail.highlightIndexesLen
            item.detailType = oriDetail.detailType
            return item
        }
    }
}
