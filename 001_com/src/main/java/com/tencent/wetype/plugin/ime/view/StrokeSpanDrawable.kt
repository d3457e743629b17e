package com.tencent.wetype.plugin.ime.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * A drawable in a line of text with room beside it: [marginLeft] px before it and [marginRight]
 * px after. Alignment ScaledImageSpan.ALIGN_CENTER (-100) centres it on the font's line box;
 * other values are ImageSpan's.
 */
class StrokeSpanDrawable(
    drawable: Drawable,
    private val alignment: Int,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0,
) : ImageSpan(drawable, if (alignment == ScaledImageSpan.ALIGN_CENTER) ALIGN_BOTTOM else alignment) {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        super.getSize(paint, text, start, end, fm)
        return marginLeft + drawable.bounds.width() + marginRight
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        if (alignment != ScaledImageSpan.ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x + marginLeft, top, y, bottom, paint)
            return
        }
        val bounds = drawable.bounds
        val fm = paint.fontMetrics
        canvas.save()
        canvas.translate(x + marginLeft, y + fm.top + ((fm.bottom - fm.top) - bounds.height()) / 2)
        drawable.draw(canvas)
        canvas.restore()
    }
}
