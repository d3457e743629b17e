/*
 * Draws an emoji drawable inline as a square sized to the text's font height, with two units of
 * padding on each side. getSize sets the drawable's bounds and copies the paint's font metrics
 * into the line metrics. draw then centers those bounds on the text's ascent-to-descent box,
 * keeping the drawable's own alpha unless the effective alpha is zero.
 */
package com.tencent.wetype.plugin.hld.smiley

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import kotlin.math.abs
import span.TextMarkSpan

class SmileyDrawableSpan(
    drawable: Drawable,
    private val centered: Boolean,
    private val baseSize: Int,
    private val scale: Int
) : ImageSpan(drawable, 0), TextMarkSpan {
    private var useCustomAlpha = false
    private val tmpBounds = RectF()
    private var alpha = 255
    private val horizontalPadding = 2

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        canvas.save()

        // 按字体的 ascent/descent 将 drawable 垂直居中
        val fm = paint.fontMetricsInt
        // Example: y 100, ascent -40, descent 10 and drawable height 50 give 110 - 25 - 25 = 60,
        // so the drawable spans 60 to 110, which is y+ascent to y+descent.
        val transY = (y + fm.descent) - ((fm.descent - fm.ascent) / 2).toFloat() * 1.0f -
                (drawable.bounds.bottom - drawable.bounds.top) / 2.0f

        val transX = x + horizontalPadding
        canvas.translate(transX, transY)

        tmpBounds.set(
            transX,
            transY,
            transX + drawable.bounds.width(),
            transY + drawable.bounds.height()
        )

        // 透明度为 0 时同步隐藏 drawable，绘制后恢复原透明度
        val alpha1 = if (useCustomAlpha) alpha else paint.alpha
        // Only a zero alpha is pushed onto the drawable; any other paint alpha is ignored, and the
        // original alpha is restored right after drawing.
        val transparent = alpha1 == 0
        val origAlpha = drawable.alpha
        if (transparent && origAlpha != alpha1) {
            drawable.alpha = alpha1
        }

        drawable.draw(canvas)
        drawable.alpha = origAlpha

        canvas.restore()
        if (DEBUG_BOUNDS) {
            canvas.save()
            val oldColor = paint.color
            val oldStyle = paint.style
            paint.color = Color.RED
            paint.style = Paint.Style.STROKE
            canvas.drawRect(tmpBounds, paint)
            paint.color = oldColor
            paint.style = oldStyle
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = drawable
        val b = drawable.bounds
        var ret = b.width() + horizontalPadding * 2 // 预算图片宽度

        val fm2 = paint.fontMetricsInt
        if (fm2 != null) {
            val height = abs(fm2.descent - fm2.ascent)

            // 按字体高度设置 drawable 尺寸，并沿用文字的字体度量
            drawable.setBounds(0, 0, height, height)
            ret = drawable.bounds.width() + horizontalPadding * 2
            if (fm != null) {
                // Copying the paint's metrics keeps the line height the same as for plain text.
                val metrics: Paint.FontMetricsInt = fm
                metrics.ascent = fm2.ascent
                metrics.descent = fm2.descent
                metrics.top = fm2.top
                metrics.bottom = fm2.bottom
            }
        }
        return ret
    }

    companion object {
        private var DEBUG_BOUNDS = false
    }
}
