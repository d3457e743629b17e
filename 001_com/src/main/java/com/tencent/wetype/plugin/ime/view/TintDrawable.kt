/*
 * Fills its bounds with a fully rounded rectangle whose colour follows the drawable's state
 * through a ColorStateList. Alpha and colour filter apply to that same paint.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A pill filled with the colour its ColorStateList gives for the drawable's current state (the
 * correction count badge's background).
 */
class TintDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var colors: ColorStateList? = null

    fun setColorStateList(list: ColorStateList) {
        colors = list
        // The colour for the current state is taken at once, so the drawable is right before any
        // state change arrives.
        paint.color = list.getColorForState(state, list.defaultColor)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        // Half the shorter side makes the ends fully round; for example, 60×20 bounds get radius
        // 10.
        val radius = minOf(rect.width(), rect.height()) / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun isStateful(): Boolean = colors?.isStateful == true

    override fun onStateChange(state: IntArray): Boolean {
        val list = colors ?: return false
        val color = list.getColorForState(state, list.defaultColor)
        // An unchanged colour returns false, which tells the caller that no redraw is needed.
        if (color == paint.color) return false
        paint.color = color
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
