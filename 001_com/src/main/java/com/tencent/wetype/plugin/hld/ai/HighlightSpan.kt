/*
 * Replaces a text range with the same text drawn over a colored band. The band is a fixed 66 dp
 * tall and centered on the font's vertical middle. The color comes from the constructor or
 * setColor. resolveColor derives it from skin color ime_color_14 at 25% alpha in dark mode and 16%
 * otherwise, reading CandidateSettings.isDarkMode().
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ColorAlphaHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil

class HighlightSpan(
    private val context: Context,
    private var color: Int
) : ReplacementSpan() {

    fun setColor(color: Int) {
        this.color = color
        paint.setColor(color)
    }

    /**
     * A private paint keeps the band color apart from the text paint passed to draw. It must be
     * declared before the init block, which uses it.
     */
    private val paint = Paint()

    init {
        paint.setColor(color)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val width = paint.measureText(text, start, end)
        val fm = paint.fontMetrics
        val baseline = y.toFloat()
        // fm.top is negative above the baseline. With top -40, bottom 10 and baseline 100, the
        // middle is 85 and the band spans 52 to 118 px if 66 dp is 66 px.
        val middleY = (fm.bottom + fm.top) / 2 + baseline
        val halfHeight = WxImeUIUtil.dpToPx(66) / 2f
        val rect = RectF(
            x,
            middleY - halfHeight,
            x + width,
            middleY + halfHeight
        )
        canvas.drawRect(rect, this.paint)
        canvas.drawText(text ?: "", start, end, x, baseline, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Only the width is reported and fm is left untouched, so the band never changes the line
        // height.
        return paint.measureText(text, start, end).toInt()
    }

    companion object ColorHelper {
        fun resolveColor(context: Context, isDark: Boolean): Int {
            val base = WxImeUIUtil.getColor(context, AttrIds.ime_color_14)
            val factor = if (CandidateSettings.isDarkMode()) 0.25f else 0.16f
            return ColorAlphaHelper.withAlpha(base, factor)
        }
    }
}
