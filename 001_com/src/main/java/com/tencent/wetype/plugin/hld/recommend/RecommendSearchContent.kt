/*
 * Holds the text a recommendation search works from: the whole content, the selected text and the
 * copied text, plus a type. Equality and hashing ignore type. The companion check compares an
 * instance with an ImeAroundText.
 */
package com.tencent.wetype.plugin.hld.recommend

import app.log.StringUtils
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

data class RecommendSearchContent(val content: String, val selectText: String, val copyText: String, val type: Int) {

    /**
     * 优先拷贝，其次选中，最后使用整个文本
     */
    fun getDisplayText(): String {
        return when {
            !StringUtils.isEmpty(copyText) -> copyText
            !StringUtils.isEmpty(selectText) -> selectText
            else -> content
        }
    }

    /**
     * Joins the fields with single spaces, so empty fields still leave their separators; for
     * example, content "a" with nothing else gives "a" followed by two spaces.
     */
    fun joinedText(): String = "$content $selectText $copyText"

    fun isEmpty() = StringUtils.isEmpty(copyText) && StringUtils.isEmpty(content) && StringUtils.isEmpty(selectText)

    // 比较时不包含 type
    override fun equals(other: Any?): Boolean {
        return other is RecommendSearchContent &&
                StringUtils.isEqual(copyText, other.copyText) &&
                StringUtils.isEqual(content, other.content) &&
                StringUtils.isEqual(selectText, other.selectText)
    }

    /**
     * Uses the same three fields that equals compares and leaves out type.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + selectText.hashCode()
        result = 31 * result + copyText.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendSearchContent(content=$content, selectText=$selectText, copyText=$copyText)"
    }

    companion object {
        fun matches(r1: RecommendSearchContent?, t: ImeAroundText?): Boolean {
            return when {
                // A null around-text matches only a null or all-empty content; a null content
                // matches only an around-text whose isAllEmpty is true; otherwise text must equal
                // content and selection must equal selectText.
                t == null -> r1 == null || r1.isEmpty()
                r1 == null -> t.isAllEmpty()
                else -> StringUtils.isEqual(t.getText(), r1.content) &&
                        StringUtils.isContentEqual(t.getSelection(), r1.selectText)
            }
        }
    }


}
