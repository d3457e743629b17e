/*
 * Text, size and strike changes drop the cached StaticLayout and call refresh, while a colour
 * resource change only redraws. Both measureContent and onDraw2 go through textLayout, which
 * rebuilds the layout lazily and caches it, so measuring and drawing share one layout until the
 * next change clears it.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import com.tencent.wetype.plugin.hld.utils.DpUtil

/**
 * One line of text drawn on the self-drawn candidate cell: its size, colour resource and text
 * measure the cell, spans (such as the wavy underline) are drawn with it.
 */
class SelfTextView(context: Context) : SelfDrawView(context) {

    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    private var textColorRes: Int? = null
    private var layout: StaticLayout? = null

    var text: CharSequence? = null
        set(value) {
            field = value
            // Clearing the cached layout makes the next measure or draw rebuild it from the new
            // text.
            layout = null
            refresh()
        }

    fun setTextSize(unit: Int, size: Float) {
        paint.textSize = TypedValue.applyDimension(unit, size, context3.resources.displayMetrics)
        layout = null
        refresh()
    }

    fun setTextColorRes(colorRes: Int) {
        textColorRes = colorRes
        // A colour does not change the text's size, so the layout and measurement stay valid and
        // only a redraw is requested.
        invalidateSelf()
    }

    /** Struck-through text in [textColor] at [textSize] px (a corrected word's old form). */
    fun setStrikeStyle(textColor: Int, textSize: Float) {
        // With no colour resource, onDraw2 keeps the paint colour set here instead of overwriting
        // it.
        textColorRes = null
        paint.color = textColor
        paint.textSize = textSize
        paint.isStrikeThruText = true
        layout = null
        refresh()
    }

    private fun textLayout(): StaticLayout {
        val content = text ?: ""
        // The very wide layout width means lines break only at explicit line breaks, never by
        // wrapping.
        return layout ?: StaticLayout.Builder
            .obtain(content, 0, content.length, paint, Int.MAX_VALUE / 2)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()
            .also { layout = it }
    }

    override fun measureContent() {
        val lines = textLayout()
        // The widest line gives the width, because the layout's own width is the huge build width;
        // with no lines the width is 0.
        val width = (0 until lines.lineCount).maxOfOrNull { lines.getLineWidth(it) } ?: 0f
        contentWidth = kotlin.math.ceil(width).toInt() + marginLeft + marginRight
        contentHeight = lines.height + marginTop + marginBottom
    }

    override fun onDraw2(context: Context, canvas: Canvas, rect: Rect) {
        val inner = getInnerRect(rect)
        paint.color = textColorRes?.let { DpUtil.getColor(context, it) } ?: paint.color
        val lines = textLayout()
        canvas.save()
        // Centres the text block vertically: with an inner height of 60 and a layout height of 40,
        // the text starts 10 px below the inner top.
        canvas.translate(inner.left.toFloat(), inner.top + (inner.height() - lines.height) / 2f)
        lines.draw(canvas)
        canvas.restore()
    }
}
