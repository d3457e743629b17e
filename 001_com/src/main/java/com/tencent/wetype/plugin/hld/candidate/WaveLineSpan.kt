/*
 * Draws a cosine wave along the bottom of a text line as a line background span. The wave spans
 * either the whole line or only the measured width of the span's text.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.style.LineBackgroundSpan
import com.tencent.wetype.plugin.hld.utils.TagProvider
import kotlin.math.cos

/**
 * 在行底部绘制波浪线
 */
class WaveLineSpan(
    private val color: Int = Color.GRAY,
    private val strokeWidth: Float = 3f,
    private val amplitude: Float = 3f,
    private val wavelength: Float = amplitude * 1.6f,
    private val offset: Float = 0f,
    private val fillLine: Boolean = true,
) : LineBackgroundSpan, TagProvider {
    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        // Styles a copy of the paint, so the text paint passed in is left unchanged.
        val brushPaint = Paint(paint).apply {
            color = this@WaveLineSpan.color
            strokeWidth = this@WaveLineSpan.strokeWidth
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        val w = right - left
        val effectiveWidth = if (fillLine) {
            w
        } else {
            // Width of the text from start to end, clamped to the range 0..w so the wave never
            // passes the line's right edge.
            paint.measureText(text, start, end).toInt().coerceAtLeast(0).coerceAtMost(w)
        }

        // Centre line of the wave. For example, bottom 100 with the default values gives 100 - 3 +
        // 0 - 3 = 94.
        val yN = bottom - this.strokeWidth + offset - amplitude
        val xS = left
        val xE = left + effectiveWidth
        val path = Path()
        path.moveTo(xS.toFloat(), yN - amplitude)

        // With the defaults, omega is 3 / 4.8 / 2 = 0.3125 radians per pixel. The 0.1 floor keeps
        // a zero wavelength from dividing by zero.
        val omega = amplitude / wavelength.coerceAtLeast(0.1f) / 2
        // Plots one point per pixel. At x = xS the cosine is 1, so the first point matches the
        // moveTo at yN - amplitude.
        for (x in xS..xE) {
            val y = yN - amplitude * cos(omega.times(x - xS))
            path.lineTo(x.toFloat(), y)
        }
        canvas.drawPath(path, brushPaint)
    }
}
