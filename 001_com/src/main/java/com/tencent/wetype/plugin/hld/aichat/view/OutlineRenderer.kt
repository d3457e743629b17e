/*
 * Draws a rounded bubble with a triangular arrow, a drop shadow and a thin border onto a host
 * view's canvas. Setters store geometry and colors; the color, shadow and stroke-width setters
 * invalidate the host, the other geometry setters do not. Each draw rebuilds one shared path from
 * the current geometry, fills it with a shadow layer, then strokes the same path. Shapes are
 * shifted by outset so the border and shadow fit inside the total size reported to callers, and
 * menuUp chooses whether the arrow sits below or above the rectangle.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.PathBuilder
import com.tencent.wetype.plugin.hld.utils.DpUtil.resolveColor
import com.tencent.wetype.plugin.hld.utils.ColorAlphaHelper.withAlpha as withAlphaFraction

class OutlineRenderer(private val view: View, private val context: Context, attrs: AttributeSet?) {

    private val shadowPaintHolder by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private val strokePaintHolder by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private val pathHolder by lazy {
        Path()
    }

    private val halfStroke: Float
        get() = strokeWidth / 2

    /**
     * Uses the larger offset component for both axes, so the margin is the same on every side.
     */
    private val shadowSpread: Float
        get() = shadowRadius + maxOf(shadowOffset.first, shadowOffset.second)

    /**
     * With a 0.66 px stroke, 90 px shadow radius and a (0, 45) px offset, outset is 0.33 + 90 + 45
     * = 135.33.
     */
    private val outset: Float
        get() = halfStroke + shadowSpread

    private var cornerRadius = 0

    private var menuWidth = 0
    private var menuHeight = 0
    private var arrowSize = 0

    private var arrowPosition = 0 // 相对于左上角的偏移量

    private var shadowRadius: Float = 0f
    private var shadowAlpha: Float = 0f

    private var strokeAlpha: Float = 0f
    private var strokeWidth: Float = 0f

    private var menuUp = true

    private var shadowOffset: Pair<Float, Float> = 0f to 0f
    private var shadowColor = 0 to 0
    /**
     * Stays UNSET until setStrokeColorRes is called, and is resolved against the theme on every
     * draw.
     */
    private var strokeColorRes = UNSET

    /**
     * First value is used in day mode and second in night mode, as chosen by resolveFillColor.
     */
    private var fillColor = 0 to 0
    fun setFillColor(value: Pair<Int, Int>) {
        fillColor = value
        view.invalidate()
    }

    fun setStrokeAlpha(value: Float) {
        strokeAlpha = value
        view.invalidate()
    }

    fun setStrokeColorRes(value: Int) {
        strokeColorRes = value
        view.invalidate()
    }

    fun setShadowAlpha(value: Float) {
        shadowAlpha = value
        view.invalidate()
    }

    fun setShadowColor(value: Pair<Int, Int>) {
        shadowColor = value
        view.invalidate()
    }

    fun setShadowOffset(value: Pair<Float, Float>) {
        shadowOffset = value
        view.invalidate()
    }

    fun setShadowRadius(value: Float) {
        shadowRadius = value
        view.invalidate()
    }

    private fun drawShadow(canvas: Canvas, path: Path, color: Int, paint: Paint) {
        paint.color = color
        paint.style = Paint.Style.FILL
        // The fill and the shadow come from this single draw; the shadow color carries
        // shadowAlpha.
        paint.setShadowLayer(shadowRadius, shadowOffset.first, shadowOffset.second, resolveShadowColor())
        canvas.drawPath(path, paint)
    }

    private fun drawStroke(canvas: Canvas, path: Path, color: Int, width: Float, paint: Paint) {
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = width
        canvas.drawPath(path, paint)
    }

    private fun buildDownPath(path: Path) {
        path.reset()
        // The union makes arrow and body one outline, so the border has no seam where they join.
        path.op(
            PathBuilder.buildTriangle(
                arrowPosition + outset,
                arrowSize + outset,
                arrowSize.toFloat(),
                true
            ),
            PathBuilder.buildRoundRect(
                outset,
                outset + arrowSize,
                menuWidth.toFloat(),
                menuHeight.toFloat(),
                cornerRadius.toFloat()
            ),
            Path.Op.UNION
        )
    }

    /**
     * Body starts at the outset corner and the triangle sits on its bottom edge at menuHeight +
     * outset.
     */
    private fun buildUpPath(path: Path) {
        path.reset()
        path.op(
            PathBuilder.buildTriangle(
                arrowPosition + outset,
                menuHeight + outset,
                arrowSize.toFloat(),
                false
            ),
            PathBuilder.buildRoundRect(
                outset,
                outset,
                menuWidth.toFloat(),
                menuHeight.toFloat(),
                cornerRadius.toFloat()
            ),
            Path.Op.UNION
        )
    }

    private fun buildPath(): Path {
        // Reuses the one lazily created Path, resetting it inside each builder.
        if (menuUp) buildUpPath(path) else buildDownPath(path)
        return path
    }

    private fun resolveFillColor(): Int {
        val night = KeyboardLayoutHelper.isNightMode()
        return if (night) fillColor.second else fillColor.first
    }

    private fun resolveShadowColor(): Int {
        val night = KeyboardLayoutHelper.isNightMode()
        return if (night) {
            withAlphaFraction(shadowColor.second, shadowAlpha)
        } else {
            withAlphaFraction(shadowColor.first, shadowAlpha)
        }
    }

    private fun resolveStrokeColor(): Int {
        return withAlphaFraction(resolveColor(context, strokeColorRes), strokeAlpha)
    }

    fun setMenuUp(value: Boolean) {
        menuUp = value
    }

    fun setMenuWidth(value: Int) {
        menuWidth = value
    }

    fun setMenuHeight(value: Int) {
        menuHeight = value
    }

    fun setArrowSize(g: Int) {
        arrowSize = g
    }

    fun setArrowPosition(h: Int) {
        arrowPosition = h
    }

    fun setStrokeWidth(value: Float) {
        strokeWidth = value
        view.invalidate()
    }

    fun setArrowOffset(i: Int) {
        // Takes the arrow's left point as the offset minus arrowSize, clamped to the straight part
        // of the edge: with arrowSize 24, radius 32 and width 500, 40 becomes 32 and 600 becomes
        // 468.
        arrowPosition = (i - arrowSize).coerceAtLeast(cornerRadius).coerceAtMost(menuWidth - cornerRadius)
    }

    fun setCornerRadius(value: Int) {
        cornerRadius = value
    }

    /**
     * Where the list's top-left margin goes: below the arrow when the arrow is on top, otherwise
     * at the outset corner.
     */
    fun getAnchorPoint(): Pair<Int, Int> = if (menuUp) {
        outset.toInt() to outset.toInt()
    } else {
        outset.toInt() to (outset + arrowSize).toInt()
    }

    fun getMenuWidth() = menuWidth

    /**
     * Excludes outset, unlike getTotalHeight, which adds it on both sides.
     */
    fun getLayoutHeight(): Int = menuHeight + arrowSize

    fun getTotalWidth() = (menuWidth + outset * 2).toInt()

    fun getTotalHeight() = (menuHeight + arrowSize + outset * 2).toInt()

    fun getBubbleWidth() = menuWidth

    /**
     * Subtracting outset means a view placed at the result has its drawn bubble edge at the given
     * point.
     */
    fun calculateMenuOffset(width: Int, height: Int): Pair<Int, Int> = (width - outset).toInt() to (height - outset).toInt()

    /**
     * Stroke is drawn after the fill so the border stays visible over the bubble's edge.
     */
    fun draw(canvas: Canvas) {
        buildPath()
        drawShadow(canvas, path, resolveFillColor(), shadowPaint)
        drawStroke(canvas, path, resolveStrokeColor(), strokeWidth, strokePaint)
    }

    private val shadowPaint: Paint
        get() { return shadowPaintHolder }

    private val path: Path
        get() { return pathHolder }

    private val strokePaint: Paint
        get() { return strokePaintHolder }

    companion object {

        private const val UNSET = -1
    }
}
