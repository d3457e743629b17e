package com.tencent.wetype.plugin.hld.utils

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/**
 * Draws a rating as a row of icons (the stars under a book or film): every icon is drawn in
 * [emptyColor], and the part that the score covers, score / maxScore of the whole row, is drawn
 * over it in [filledColor]. A score of 85 out of 100 over 5 icons fills four and a quarter icons.
 */
class IconDrawer(drawable: Drawable, private val emptyColor: Int, private val filledColor: Int) {
    private val icon = drawable.mutate()
    private val iconWidth = drawable.intrinsicWidth.coerceAtLeast(0)
    private val iconHeight = drawable.intrinsicHeight.coerceAtLeast(0)
    private var count = 0
    private var gap = 0
    private var maxScore = 100
    private var rows = 1
    private var score = 0

    /** [count] icons, [gap] pixels apart. */
    fun setPosition(count: Int, gap: Int) {
        this.count = count.coerceAtLeast(0)
        this.gap = gap
    }

    /** The score that fills every icon. */
    fun setAlpha(maxScore: Int) {
        this.maxScore = maxScore.coerceAtLeast(1)
    }

    /** The rows that the icons are spread over, filled row by row. */
    fun setLayer(rows: Int) {
        this.rows = rows.coerceAtLeast(1)
    }

    /** The score shown, from 0 to the score set by [setAlpha]. */
    fun setMargin(score: Int) {
        this.score = score.coerceIn(0, maxScore)
    }

    private fun perRow() = (count + rows - 1) / rows

    fun getWidth(): Int = if (count == 0) 0 else perRow() * (iconWidth + gap) - gap

    fun getHeight(): Int = if (count == 0) 0 else rows * (iconHeight + gap) - gap

    fun draw(canvas: Canvas, x: Int, y: Int) {
        val filled = count * score.toFloat() / maxScore
        for (i in 0 until count) {
            val left = x + (i % perRow()) * (iconWidth + gap)
            val top = y + (i / perRow()) * (iconHeight + gap)
            icon.setBounds(left, top, left + iconWidth, top + iconHeight)
            icon.colorFilter = PorterDuffColorFilter(emptyColor, PorterDuff.Mode.SRC_IN)
            icon.draw(canvas)
            val part = (filled - i).coerceIn(0f, 1f)
            if (part > 0f) {
                canvas.save()
                canvas.clipRect(left.toFloat(), top.toFloat(), left + iconWidth * part, (top + iconHeight).toFloat())
                icon.colorFilter = PorterDuffColorFilter(filledColor, PorterDuff.Mode.SRC_IN)
                icon.draw(canvas)
                canvas.restore()
            }
        }
    }
}
