/*
 * Draws an ordered list number in the leading margin of an item's first line. The number is
 * right-aligned within an indent equal to the theme block margin or the measured number width,
 * whichever is larger. Drawing records a wider number's width so that later getLeadingMargin calls
 * widen the margin. setColor overrides the theme's list colour.
 */
package com.tencent.wetype.plugin.hld.ai

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.utils.LeadingMarginUtils

class NumberedLeadingMarginSpan(
    private val theme: MarkwonTheme,
    private val number: String,
    initialColor: Int? = null
) : LeadingMarginSpan {
    private var markerWidth: Int = 0
    private var color: Int? = initialColor

    fun setColor(color: Int?) {
        this.color = color
    }

    /**
     * Uses the theme's block margin unless the last drawn number was wider. markerWidth changes only
     * while drawing, so the first layout uses the theme value.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return theme.blockMargin.coerceAtLeast(markerWidth)
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Draws only on the first line of the paragraph where this span starts, so wrapped lines
        // get no number.
        if (first && LeadingMarginUtils.selfStart(start, text, this)) {
            // The shared static paint is copied from the line paint and then restyled, which
            // leaves the passed paint unchanged.
            val paint = measurePaint.apply { set(p) }.also { theme.applyListItemStyle(it) }

            val measuredWidth = (paint.measureText(number) + 0.5f).toInt()
            val indentWidth = theme.blockMargin
            val width = if (measuredWidth > indentWidth) {
                markerWidth = measuredWidth
                measuredWidth
            } else {
                markerWidth = 0
                indentWidth
            }
            val numberX = if (dir > 0) {
                // In left-to-right text the number ends flush against the indent. For example, x
                // 0, width 45 and measured 20 give numberX 25.
                x + width * dir - measuredWidth
            } else {
                x + width * dir + (width - measuredWidth)
            }

            color?.let {
                paint.color = it
            }

            c.drawText(number, numberX.toFloat(), baseline.toFloat(), paint)
        }
    }

    companion object {
        private val measurePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
