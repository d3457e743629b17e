/*
 * Replacement span that redraws its text with its own size and color, padded 12 px on each side
 * and centred vertically in the line. Both getSize and draw build their paint through
 * createTextPaint, so the measured width matches what is drawn.
 */
package com.tencent.wetype.plugin.hld.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class TextSizeColorSpan(
    private val textSize: Int,
    private val textColor: Int
) : ReplacementSpan() {

    companion object {
        private const val padding = 12
    }

    private fun createTextPaint(mPaint: Paint): TextPaint {
        // Copies the host paint so the size and color changes do not leak into the shared paint.
        val textPaint = TextPaint(mPaint)
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
        return textPaint
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val mEmojiText = text.subSequence(start, end)
        val textPaint = createTextPaint(paint)
        val textMetrics = textPaint.fontMetricsInt
        // Center the text vertically between top and bottom
        val transY = y - ((textMetrics.descent + y + y + textMetrics.ascent) / 2 - (bottom + top) / 2) + 2
        canvas.drawText(mEmojiText.toString(), x + padding, transY.toFloat(), textPaint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val mEmojiText = text.subSequence(start, end)
        // A measured width of 40.4 rounds to 40, plus 24 padding, giving 64; fm is left unchanged,
        // so line height follows the host paint.
        return createTextPaint(paint).measureText(mEmojiText.toString()).roundToInt() +
                padding + padding
    }

}
