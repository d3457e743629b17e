/*
 * Pairs a keyboard id with two rectangles as a value object whose equality and hash cover all
 * three fields.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import android.graphics.Rect

class ChineseToEnglishRectCache(
    val keyboardUniqueId: String,
    val handleRect: Rect,
    val drawRect: Rect
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChineseToEnglishRectCache) return false

        if (keyboardUniqueId != other.keyboardUniqueId) return false
        if (handleRect != other.handleRect) return false
        if (drawRect != other.drawRect) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, so swapping handleRect and
     * drawRect generally gives a different hash.
     */
    override fun hashCode(): Int {
        var result = keyboardUniqueId.hashCode()
        result = 31 * result + handleRect.hashCode()
        result = 31 * result + drawRect.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChineseToEnglishRectCache(" +
                "keyboardUniqueId=$keyboardUniqueId, " +
                "handleRect=$handleRect, " +
                "drawRect=$drawRect)"
    }
}
