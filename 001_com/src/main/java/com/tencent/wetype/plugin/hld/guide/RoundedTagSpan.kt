/*
 * Draws a span's text as a pill: a filled and outlined rounded rectangle, shifted right by a
 * margin, with the text centered inside. getSize reserves the text width plus both paddings plus
 * the left margin. draw lays out the pill at the same offsets, using the text size given at
 * construction. The text color depends on whether the skin is enabled.
 */
package com.tencent.wetype.plugin.hld.guide

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.log.AppContext2 as AppContext
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import kotlin.math.roundToInt

/**
 * 自定义 Span，渲染带有圆角背景和内边距的文本。
 *
 * @property textSize 字号
 */
internal class RoundedTagSpan(private val textSize: Int) : ReplacementSpan() {
    /**
     * Fixed colors and dp sizes are resolved once, at construction, from the app context.
     */
    private val bgColor = Color.parseColor("#1F23C891")
    private val strokeColor = Color.parseColor("#3323C891")
    private val lightTextColor = WxImeUIUtil.resolveColorRes(AppContext.getContext(), ColorResourceIds.ime_candidate_content_select_bg_color_light)
    private val darkTextColor = WxImeUIUtil.resolveColorRes(AppContext.getContext(), ColorResourceIds.ime_candidate_content_select_bg_color_dark)
    private val horizontalPadding = WxImeUIUtil.dpToPx(24)
    private val verticalPadding = WxImeUIUtil.dpToPxInt(5)
    private val horizontalMargin = WxImeUIUtil.dpToPx(16)
    private val strokeWidth = WxImeUIUtil.dpToPx(1)
    private val rect = RectF()
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        lineTop: Int,
        baseline: Int,
        lineBottom: Int,
        paint: Paint
    ) {
        if (text == null) return
        // Uses the dark color when the skin is enabled and the light one otherwise. Both are read
        // at construction, so a theme change needs a new span.
        val textColor = if (KeyboardLayoutHelper.isSkinEnabled(true)) darkTextColor else lightTextColor
        paint.isAntiAlias = true
        paint.textSize = textSize.toFloat()
        paint.strokeWidth = strokeWidth.toFloat()
        // The pill reaches verticalPadding above the line top and below the line bottom. Its width
        // is the measured text plus padding on each side, so with padding p, text width w gives w
        // + 2p.
        val left = x + horizontalMargin
        rect.set(
            left,
            (lineTop - verticalPadding).toFloat(),
            left + paint.measureText(text, start, end) + 2 * horizontalPadding,
            (lineBottom + verticalPadding).toFloat()
        )
        // A radius of half the height makes both short ends fully round.
        val radius = rect.height() / 2
        paint.color = bgColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        val fontMetrics = paint.fontMetrics
        // Places the baseline so the glyph box, from top to bottom, is centered on the rectangle's
        // center.
        val textY =
            rect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        canvas.drawText(text, start, end, rect.centerX(), textY, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = textSize.toFloat()
        // Sets the passed paint's text size before measuring, as draw does. The result must match
        // draw's layout: text width plus both paddings plus the left margin, with no right margin.
        return paint.measureText(text, start, end).roundToInt() + 2 * horizontalPadding + horizontalMargin
    }

}
