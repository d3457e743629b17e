/*
 * Carries the text, pending input, key and touch data that make up one event in the report
 * package, plus mutable fields (index, candidates, composition, commit and result text, handled
 * flag, surrounding text) that callers fill in afterwards. Equality, hashing and the string form
 * use only the eight constructor values, so two contexts built from the same input stay equal
 * however their mutable fields later diverge.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import android.graphics.Rect
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import java.util.Vector

class ChineseToEnglishContext(
    val editTextBefore: String,
    val editText: String,
    val pendingInput: String,
    val handleRect: Rect,
    val drawRect: Rect,
    val pointCoordinates: String,
    val handleKeyId: String,
    val hasTriggerDelete: Boolean,
) {
    /**
     * Starts at -1 and is left out of equals and hashCode.
     */
    var index = -1

    /**
     * A val, so the reference is fixed while callers add or remove entries; Vector synchronizes
     * each single call.
     */
    val candidates = Vector<String>()

    var composition = ""

    var commitText = ""

    var resultText = ""

    var handled = false

    var imeAroundText: ImeAroundText? = null

    val committedTexts = Vector<String>()

    /**
     * Compares only the constructor values; the mutable fields above never affect the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChineseToEnglishContext) return false

        if (editTextBefore != other.editTextBefore) return false
        if (editText != other.editText) return false
        if (pendingInput != other.pendingInput) return false
        // Android Rect equality compares left, top, right and bottom, not object identity.
        if (handleRect != other.handleRect) return false
        if (drawRect != other.drawRect) return false
        if (pointCoordinates != other.pointCoordinates) return false
        if (handleKeyId != other.handleKeyId) return false
        if (hasTriggerDelete != other.hasTriggerDelete) return false

        return true
    }

    /**
     * Folds the same eight values as equals with multiplier 31, so equal contexts hash equal; the
     * hash stays stable while only the vars change, but not if a Rect is modified in place.
     */
    override fun hashCode(): Int {
        var result = editTextBefore.hashCode()
        result = 31 * result + editText.hashCode()
        result = 31 * result + pendingInput.hashCode()
        result = 31 * result + handleRect.hashCode()
        result = 31 * result + drawRect.hashCode()
        result = 31 * result + pointCoordinates.hashCode()
        result = 31 * result + handleKeyId.hashCode()
        result = 31 * result + (if (hasTriggerDelete) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChineseToEnglishContext(" +
                "editTextBefore=$editTextBefore, " +
                "editText=$editText, " +
                "pendingInput=$pendingInput, " +
                "handleRect=$handleRect, " +
                "drawRect=$drawRect, " +
                "pointCoordinates=$pointCoordinates, " +
                "handleKeyId=$handleKeyId, " +
                "hasTriggerDelete=$hasTriggerDelete)"
    }
}
