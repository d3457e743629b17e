package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.PendingExactlyMatch
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.PendingInternalCursor
import com.tencent.wxhld.info.PendingSelectedText

/** The text a pending segment stands for: chosen text, typed text, or nothing for the cursor. */
fun PendingInput.pendingText(): String = when (this) {
    is PendingSelectedText -> text
    is PendingExactlyMatch -> match
    else -> ""
}

/** The text of all pending segments in order; empty for none. */
fun Array<out PendingInput>?.pendingText(): String = this?.joinToString("") { it.pendingText() }.orEmpty()

/**
 * The pending text with the engine's cursor in it: the text, and the cursor as start and end (the
 * end of the text when the engine placed no cursor segment).
 */
fun Array<out PendingInput>?.pendingTextWithCursor(): Triple<String, Int, Int> {
    val builder = StringBuilder()
    var cursor = -1
    this?.forEach {
        if (it is PendingInternalCursor) {
            cursor = builder.length
        } else {
            builder.append(it.pendingText())
        }
    }
    if (cursor < 0) cursor = builder.length
    return Triple(builder.toString(), cursor, cursor)
}

/**
 * The segments with the last n characters of text taken off, from the end backwards; a segment
 * left without text goes, the cursor segment stays.
 */
fun Array<PendingInput>.dropLastChar(n: Int): Array<PendingInput> {
    var left = n
    val result = ArrayList<PendingInput>(size)
    for (input in reversed()) {
        val text = input.pendingText()
        if (left <= 0 || input is PendingInternalCursor || text.isEmpty()) {
            result.add(0, input)
            continue
        }
        val keep = (text.length - left).coerceAtLeast(0)
        left -= text.length - keep
        if (keep == 0) continue
        result.add(0, when (input) {
            is PendingSelectedText -> PendingSelectedText().also { it.text = text.substring(0, keep) }
            else -> PendingExactlyMatch().also { it.match = text.substring(0, keep) }
        })
    }
    return result.toTypedArray()
}
