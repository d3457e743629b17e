/*
 * Draws an animated correction tip on a canvas: the original text, an arrow icon, then the
 * suggested text, with changed runs highlighted. Calling expand() starts a timed animation that
 * moves everything toward a centered layout. In that layout a completion icon replaces the arrow
 * and sits next to the suggested text, and the original text slides left and fades out. Progress
 * comes from the base timer while the animation runs. When it is stopped, progress is held at 1
 * once expanded and at 0 before. Layout uses the bounds set through onBoundsChange and the padding
 * set through setPadding.
 */
package com.tencent.wetype.plugin.hld.correct

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class CorrectTextAnimDrawable constructor(
    context: Context,
    paint: Paint,
    oriText: String,
    dstText: String,
    @ColorInt private val originTextColor: Int,
    @ColorInt private val targetTextColor: Int,
    @ColorInt private val activeTextColor: Int,
    dstTextParts: TextDiffParts,
    expanded: Boolean,
) : TimedAnimationDrawable() {

    private val originText = oriText
    private val targetText = dstText
    private val targetParts = dstTextParts

    private var enterDuration = 300L
    private var exitDuration = 500L

    /**
     * A private copy, so the per-frame color and alpha changes never touch the caller's paint.
     */
    private val paint = Paint(paint)
    /**
     * Both text widths are measured once here, so later changes to the paint do not resize the
     * layout.
     */
    private var originWidth = paint.measureText(originText)
    private var targetWidth = paint.measureText(targetText)
    private var expanded = expanded
    private val arrowMargin = CandidateSettings.sizeFor(DimenRes.keyboard_candidate_correct_tips_arrow_margin_horizontal)
    /**
     * Padding is stored in left, top, right, bottom order, matching setPadding.
     */
    private val padding = intArrayOf(0, 0, 0, 0)
    private val drawBounds = RectF()

    /**
     * The icon is mutated before it is tinted, so the tint stays on this instance.
     */
    @SuppressLint("ResourceType")
    private val arrowDrawable: Drawable? = ContextCompat.getDrawable(
        context, if (CandidateSettings.isDarkMode()) {
            DrawableIds.icon_tips_arrow_dark
        } else {
            DrawableIds.icon_tips_arrow
        }
    )?.apply {
        val arrowColor = WxImeUIUtil.getColor(context, AttrIds.ime_color_00)
        val porterDuffFilter = PorterDuffColorFilter(arrowColor, PorterDuff.Mode.SRC_ATOP)
        mutate().colorFilter = porterDuffFilter
    }

    /**
     * When the arrow icon cannot be loaded, these scaled sizes still reserve its space in the
     * layout.
     */
    private var arrowWidth =
        arrowDrawable?.intrinsicWidth ?: CandidateSettings.scaleByWidth(40)
    private var arrowHeight =
        arrowDrawable?.intrinsicHeight ?: CandidateSettings.scaleBySize(28)

    @SuppressLint("ResourceType")
    private val completeDrawable: Drawable = ContextCompat
        .getDrawable(context, DrawableIds.icon_tips_complete)!!.let {
            val completeColor = WxImeUIUtil.getColor(context, AttrIds.ime_color_14)
            val porterDuffFilter = PorterDuffColorFilter(completeColor, PorterDuff.Mode.SRC_ATOP)
            it.mutate().apply { colorFilter = porterDuffFilter }
        }

    private var completeWidth = completeDrawable.intrinsicWidth
    private var completeHeight = completeDrawable.intrinsicHeight

    private var backgroundColor: Int = 0
    private var cornerRadius = 0F

    private val interpolator = FastOutSlowInInterpolator()

    /**
     * Eases the fraction with the interpolator before blending, so motion starts fast and settles
     * slowly. Progress 0 gives start and 1 gives end.
     */
    private fun lerpFloat(start: Float, end: Float, fraction: Float): Float {
        return start + (end - start) * interpolator.getInterpolation(fraction)
    }

    /**
     * Same easing as lerpFloat, but the blended offset is truncated to an integer.
     */
    private fun lerpInt(start: Int, end: Int, fraction: Float): Int {
        return start + ((end - start) * interpolator.getInterpolation(fraction)).toInt()
    }

    /**
     * Without this, a stopped drawable would draw whatever the base computes. Here it always shows
     * the fully expanded or fully collapsed frame.
     */
    override fun computeProgress(elapsedTime: Long, duration: Long, delay: Long): Float {
        return if (isRunning) super.computeProgress(elapsedTime, duration, delay) else if (expanded) 1F else 0F
    }

    /**
     * The 300 ms enter time serves as the animation length.
     */
    override val duration: Long
        get() = enterDuration

    /**
     * The 500 ms exit time serves as the start delay.
     */
    override val delay: Long
        get() = exitDuration

    override fun drawFrame(canvas: Canvas, progress: Float) {
        val h = intrinsicHeight
        // A background color of 0 (fully transparent) skips the background fill.
        if (backgroundColor != 0) {
            paint.color = backgroundColor
            canvas.drawRoundRect(drawBounds, cornerRadius, cornerRadius, paint)
        }

        val fontMetrics = paint.fontMetrics
        // fontMetrics.top is negative, so this baseline puts the top of the glyphs at the top
        // padding.
        val textY = (padding[1] + fontMetrics.leading - fontMetrics.top)

        // Settled expanded state. The icon, margin and suggested text are centered as one group,
        // and the icon is centered vertically in the padded area.
        if (expanded && !isRunning) {
            val totalW = completeWidth + arrowMargin + targetWidth
            val offsetX = (drawBounds.width() - totalW) / 2F
            val offsetY = padding[1] + (h - padding[1] - padding[3]) / 2F - completeDrawable.intrinsicHeight / 2F
            val arrowW = lerpInt(arrowWidth, completeWidth, progress)
            val arrowH = lerpInt(arrowHeight, completeHeight, progress)
            completeDrawable.setBounds(
                offsetX.toInt(), offsetY.toInt(), (offsetX + arrowW).toInt(), (offsetY + arrowH).toInt(),
            )
            completeDrawable.draw(canvas)

            val textX = offsetX + (arrowW + arrowMargin)
            paint.color = activeTextColor
            canvas.drawText(targetText, 0, targetText.length, textX, textY, paint)
        } else {
            // Collapsed or animating. At progress 0 the original text starts at the left padding,
            // fully opaque, and it ends one text-width to the left at alpha 0.
            val originTextX = drawBounds.left + padding[0]
            val targetTextX = originTextX - originWidth
            // This local holds only the alpha of the original color and shadows the property. The
            // full color is applied on the next line, and alpha is reset to 255 afterward.
            val originTextColor = Color.alpha(originTextColor)
            paint.color = this.originTextColor
            paint.alpha = lerpInt(originTextColor, 0, progress)
            val textX = lerpFloat(originTextX, targetTextX, progress)
            canvas.drawText(originText, textX, textY, paint)
            paint.alpha = 255

            // While expanding, the completion icon stands in for the arrow. If the arrow could not
            // be loaded, nothing is drawn for it.
            val drawable = if (expanded) completeDrawable else arrowDrawable
            val w = completeWidth + arrowMargin + targetWidth
            // The icon moves from just after the original text to the left edge of the centered
            // expanded group. Its size blends from the arrow size to the completion icon size.
            val offsetX = lerpFloat(originTextX + (originWidth + arrowMargin), (drawBounds.width() - w) / 2F, progress)
            val arrowWidth = lerpInt(arrowWidth, completeWidth, progress)
            val arrowHeight = lerpInt(arrowHeight, completeHeight, progress)
            val offsetY = padding[1] + (h - padding[1] - padding[3]) / 2F - arrowHeight / 2F
            drawable?.setBounds(
                offsetX.toInt(), offsetY.toInt(), (offsetX + arrowWidth).toInt(), (offsetY + arrowHeight).toInt(),
            )
            drawable?.draw(canvas)

            var startX = offsetX + (arrowWidth + arrowMargin)
            // Once expanding, the whole suggested text uses the active color. Before that, changed
            // runs are highlighted.
            if (expanded) {
                paint.color = activeTextColor
                canvas.drawText(targetText, 0, targetText.length, startX, textY, paint)
            } else {
                // splitIndexes holds end indices of runs that alternate between changed and
                // unchanged, starting with startsChanged. For example, [2, 5] with startsChanged
                // false draws chars 0–2 in targetTextColor and 2–5 in activeTextColor.
                var isChanged = targetParts.startsChanged
                var pos = 0
                targetParts.splitIndexes.forEach { end ->
                    paint.color = if (isChanged) activeTextColor else targetTextColor
                    canvas.drawText(targetText, pos, end, startX, textY, paint)
                    startX += paint.measureText(targetText, pos, end)
                    isChanged = !isChanged
                    pos = end
                }
            }
        }
    }

    override fun shouldRepeat(): Boolean {
        return false
    }

    /**
     * The height is one line of text plus the top and bottom padding, and it does not depend on
     * the icon heights.
     */
    override fun getIntrinsicHeight(): Int {
        val fontMetric = paint.fontMetrics
        val h = fontMetric.bottom - fontMetric.top
        return h.toInt() + padding[1] + padding[3]
    }

    /**
     * The width fits the collapsed layout: original text, margin, arrow, margin, suggested text,
     * plus horizontal padding.
     */
    override fun getIntrinsicWidth(): Int {
        val w = originWidth + arrowMargin + arrowWidth + arrowMargin + targetWidth
        return (w + padding[0] + padding[2]).toInt()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * This only runs on the first call; later calls do nothing. No method here collapses the tip
     * again.
     */
    fun expand() {
        if (!expanded) {
            expanded = true
            start()
        }
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        backgroundColor = color
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding[0] = left
        padding[1] = top
        padding[2] = right
        padding[3] = bottom
    }

    /**
     * The bounds are kept as a RectF, so the background fill and the centering math can use float
     * coordinates.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawBounds.set(bounds)
    }

    /**
     * The alpha is set on the shared paint, which drawFrame recolors for each element it draws.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Color filters are ignored.
    }
}
