/*
 * Tapping the span passes its correction session and item to the listener, and the spanned text is
 * drawn with its own style rather than as a link.
 */
package com.tencent.wetype.plugin.hld.correct

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tencent.wetype.plugin.inspiration.keyboard.CorrectListener

internal class CorrectClickableSpan constructor(
    private val correctModel: CorrectSession,
    private val correctItem: CorrectItem,
    private val listener: CorrectListener,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onCorrect(correctModel, correctItem)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the text's own style instead of the default link look.
    }
}
