/*
 * Draws three dots in a row and pulses each dot's opacity between 0.2 and 0.6 with a staggered
 * delay, so the dots peak one after another. Animations start when the view is attached to a
 * window and are cancelled on detach, and the per-dot alphas shared between the animators and
 * onDraw drive every repaint. Dot radius and spacing are read through open getters, so a subclass
 * changes both the measured size and the drawing.
 */
package com.tencent.wetype.plugin.ime.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.collection.SimpleArrayMap
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.DpUtil
import skin.SkinAware
import skin.SkinManager

open class DotLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), SkinAware {

    private val dotRadius = DpUtil.dimensionOf(9).toFloat()
    /**
     * Read only in onMeasure and onDraw, which run after construction, so overrides that return
     * subclass fields see them initialized.
     */
    open fun getDotRadius(): Float = dotRadius
    private val dotSpacing = DpUtil.dimensionOf(20).toFloat()
    open fun getDotSpacing(): Float = dotSpacing
    private val dotCount = 3
    private val duration = 600L // 动画时长

    private val paint = Paint().apply {
        color = DpUtil.getColor(context, AttrIds.ime_color_05)
        isAntiAlias = true
    }

    private val minAlpha = 0.2f // 最小透明度
    private val maxAlpha = 0.6f // 最大透明度
    /**
     * The initial values give a static fade from left to right before the first animation frame;
     * each animator then overwrites its own slot.
     */
    private val dotAlphas = floatArrayOf(minAlpha, 0.4f, maxAlpha)

    private var animators: MutableList<Animator>? = null

    override fun onSkinChanged(
        skinManager: SkinManager,
        newColor: Int,
        newThemeRes: Resources.Theme,
        config: SimpleArrayMap<String, Int>?
    ) {
        paint.color = DpUtil.getColor(context, AttrIds.ime_color_05)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f

        for (i in 0 until dotCount) {
            // Dot i starts at i*(2r+s) and is centered r further on; with r=5 and s=12 the centers
            // are 5, 27 and 49, and the last dot ends at 54, the measured width.
            val cx = i * (getDotRadius() * 2 + getDotSpacing()) + getDotRadius()
            val alpha = dotAlphas[i]
            // Set per dot because the same paint is reused for all three circles.
            paint.alpha = (255 * alpha).toInt()
            canvas.drawCircle(cx, centerY, getDotRadius(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs and forces an exact size: width 2r*3 + 2s, height 2r.
        val width = (getDotRadius() * 2 * dotCount + getDotSpacing() * (dotCount - 1)).toInt()
        val height = (getDotRadius() * 2).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    private fun startAnimations() {
        animators = mutableListOf()

        repeat(dotCount) { i ->
            val animator = ValueAnimator.ofFloat(minAlpha, maxAlpha).apply {
                duration = this@DotLoadingView.duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                // Integer division gives 200 ms steps, so the dots start at 0, 200 and 400 ms.
                startDelay = this@DotLoadingView.duration / dotCount * i
                addUpdateListener { animation ->
                    dotAlphas[i] = animation.animatedValue as Float
                    invalidate()
                }
            }
            animators?.add(animator)
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators ?: emptyList())
        animatorSet.start()
    }

    private fun stopAnimations() {
        animators?.forEach { it.cancel() }
        animators = null
    }
}
