package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.tencent.wetype.plugin.resources.AttrIds

/**
 * Rounded corners for the ImeRadius views: the view is clipped to a rounded outline of [radius],
 * lifted by [shadowElevation] with a shadow of [shadowAlpha], and a border of [borderWidth] in
 * [borderColor] is stroked over its children. The view hands over its size changes and draw pass.
 * The layout attributes ime_radius, ime_shadowElevation, ime_shadowAlpha, ime_borderWidth and
 * ime_borderColor give the starting values.
 */
class RadiusDrawHelper(private val view: View, context: Context, attrs: AttributeSet?) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val borderRect = RectF()

    var radius: Int = 0
        set(value) {
            field = value
            view.invalidateOutline()
            view.invalidate()
        }

    var shadowElevation: Int = 0
        set(value) {
            field = value
            view.elevation = value.toFloat()
        }

    var shadowAlpha: Float = 1.0f
        set(value) {
            field = value
            view.invalidateOutline()
        }

    var borderWidth: Float = 0f
        set(value) {
            field = value
            borderPaint.strokeWidth = value
            view.invalidate()
        }

    var borderColor: Int = 0
        set(value) {
            field = value
            borderPaint.color = value
            view.invalidate()
        }

    init {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
                outline.alpha = shadowAlpha
            }
        }
        view.clipToOutline = true
        if (attrs != null) {
            // obtainStyledAttributes needs the ids in ascending order.
            val a = context.obtainStyledAttributes(
                attrs,
                intArrayOf(
                    AttrIds.ime_borderColor, AttrIds.ime_borderWidth, AttrIds.ime_radius,
                    AttrIds.ime_shadowAlpha, AttrIds.ime_shadowElevation
                )
            )
            borderColor = a.getColor(0, borderColor)
            borderWidth = a.getDimension(1, borderWidth)
            radius = a.getDimensionPixelSize(2, radius)
            shadowAlpha = a.getFloat(3, shadowAlpha)
            shadowElevation = a.getDimensionPixelSize(4, shadowElevation)
            a.recycle()
        }
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        view.invalidateOutline()
    }

    /** Strokes the border inside the view's bounds; nothing is drawn without a border width. */
    fun draw(canvas: Canvas) {
        if (borderWidth <= 0f) return
        val half = borderWidth / 2
        borderRect.set(half, half, view.width - half, view.height - half)
        canvas.drawRoundRect(borderRect, radius.toFloat(), radius.toFloat(), borderPaint)
    }
}
