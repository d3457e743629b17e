/*
 * An ImageSpan over a mutated copy of the drawable that adds two options. With ALIGN_CENTER, it
 * draws the drawable vertically centred in the paint's font line box. A positive scale makes the
 * reported width a multiple of the measured width of the glyph 子. Otherwise it falls back to the
 * base span's drawing and sizing.
 */
package com.tencent.wetype.plugin.ime.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class ScaledImageSpan(
    d: Drawable,
    alignement: Int,
    scale: Float = 0f,
) : ImageSpan(d.mutate(), alignement) {

    private var useBounds: Boolean = false

    /**
     * Holds the width computed by the latest getSize call.
     */
    private var measuredWidth = 0

    // Negative (or NaN) scales disable width scaling.
    private var scale: Float = if (scale >= 0f) scale else -1f

    companion object {
        //此值在drawable.getBound()下有效
        const val ALIGN_CENTER = -100;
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
        // Worked example: y = 100, fm.top = -30, fm.bottom = 8 and drawable height 20 give transY
        // = 100 - 30 + (38 - 20) / 2 = 79, so the drawable sits centred within the glyph extent.
        if (mVerticalAlignment == ALIGN_CENTER) {
            val drawable = drawable
            canvas.save()
            val fm = paint.getFontMetrics()
            val transY =
                y + fm.top + ((fm.bottom - fm.top) - (drawable.bounds.bottom - drawable.bounds.top)) / 2
            // The translation is undone by the restore that follows, so later drawing on the
            // canvas is unaffected.
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        measuredWidth = if (useBounds) {
            drawable.bounds.right
        } else {
            super.getSize(paint, text, start, end, fm)
        }
        // This replaces the width from the step above. If 子 measures 40 px and scale is 0.5, the
        // span reports 20. The default scale of 0 keeps the drawable's own width.
        if (scale > 0) {
            measuredWidth = (paint.measureText("子") * scale).toInt()
        }
        return measuredWidth
    }

}
