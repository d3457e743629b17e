/*
 * Draws an animated ripple indicator: a filled center disc with several expanding, fading rings
 * around it. An infinite linear ValueAnimator calls onRippleUpdate, which spaces the ring phases
 * evenly over one cycle and invalidates the view. onDraw turns each phase into a radius between
 * the disc radius and half the width, and into a fading alpha. onSizeChanged derives the center
 * and radii from the view size, and attaching to or detaching from the window starts or stops the
 * animation.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.tencent.wetype.plugin.resources.StyleableIds
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager

class FileTransferConnectingGraphicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set only in onSizeChanged, to half of 48% of the width; it is also the radius of the center
     * disc.
     */
    var rippleMinRadius = 0f
        private set
    private var rippleMaxRadius = 0f
    private var rippleAnimator: ValueAnimator? = null
    private var isAnimating = false

    private var centerX = 0f
    private var centerY = 0f

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = (if (ImeSkinManager.isDarkMode()) 0xFF323232L else 0xFFFFFFFFL).toInt()
        style = Paint.Style.FILL
    }

    /**
     * The alpha of this color is the opacity each ring starts from before fading to zero.
     */
    private var rippleColor = if (ImeSkinManager.isDarkMode()) 0x1AFFFFFF else 0x80FFFFFF.toInt()
    private var rippleCenterXRatio = 0.5f
    private var rippleCenterYRatio = 0.5f
    private var rippleCount = 3
    var rippleTiming = 2500L
        set(value) {
            // Only while animating does a new value restart the animator so the new duration takes
            // effect; the phases restart from fraction 0.
            if (field != value) {
                field = value
                if (isAnimating) {
                    rippleAnimator?.cancel()
                    val animator = createRippleAnimator()
                    animator.start()
                    rippleAnimator = animator
                }
            }
        }

    /**
     * Holds one phase in [0, 1) per ring, indexed by ring number.
     */
    private val ripplePhases = mutableListOf<Float>()

    init {
        attrs?.let { readAttributes(it) }

        // Runs after readAttributes so the list length matches a rippleCount overridden from XML;
        // onDraw and onRippleUpdate index it up to rippleCount.
        repeat(rippleCount) { ripplePhases.add(0f) }
    }

    private fun createRippleAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = rippleTiming
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { onRippleUpdate(it) }
        }
    }

    private fun onRippleUpdate(animator: ValueAnimator) {
        val animatedFraction = animator.animatedValue as Float

        // Ripples are spread evenly over one animation cycle.
        val floatStep = 1f / rippleCount
        for (i in 0 until rippleCount) {
            // Example with 3 rings and fraction 0.5: the phases are 0.5, 0.833 and 0.167, since
            // 0.5 + 0.667 = 1.167 wraps to 0.167.
            ripplePhases[i] = (animatedFraction + floatStep * i) % 1f
        }

        invalidate()
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.FileTransferConnectingGraphicView
        )
        rippleColor = typedArray.getColor(
            StyleableIds.FileTransferConnectingGraphicView_rippleColor,
            rippleColor
        )
        rippleCenterXRatio = typedArray.getFloat(
            StyleableIds.FileTransferConnectingGraphicView_rippleCenterXRatio,
            rippleCenterXRatio
        )
        rippleCenterYRatio = typedArray.getFloat(
            StyleableIds.FileTransferConnectingGraphicView_rippleCenterYRatio,
            rippleCenterYRatio
        )
        rippleCount = typedArray.getInt(
            StyleableIds.FileTransferConnectingGraphicView_rippleCount,
            rippleCount
        )
        typedArray.recycle()
    }

    fun startRipple() {
        // Repeated calls, such as the one from onAttachedToWindow, leave a running animation
        // untouched.
        if (isAnimating) return
        rippleAnimator?.cancel()
        ripplePhases.fill(0f)
        isAnimating = true
        val animator = createRippleAnimator()
        animator.start()
        rippleAnimator = animator
    }

    fun stopRipple() {
        isAnimating = false
        rippleAnimator?.cancel()
        rippleAnimator = null
        ripplePhases.fill(0f)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRipple()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRipple()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val baseAlpha = Color.alpha(rippleColor)
        ripplePaint.color = rippleColor

        for (i in 0 until rippleCount) {
            val phase = ripplePhases[i]
            // Zeroed phases, present before the first update or after stopRipple, draw no ring.
            if (phase <= 0f) continue

            val radius = rippleMinRadius + (rippleMaxRadius - rippleMinRadius) * phase
            // Example: a base alpha of 128 at phase 0.25 gives 96; at phase near 1 the ring is
            // almost invisible at its largest size.
            val alpha = (baseAlpha * (1 - phase)).toInt()
            ripplePaint.alpha = alpha

            canvas.drawCircle(centerX, centerY, radius, ripplePaint)
        }

        // Drawn after the rings so the disc covers their inner part.
        canvas.drawCircle(centerX, centerY, rippleMinRadius, centerPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w * rippleCenterXRatio
        centerY = h * rippleCenterYRatio
        // Both radii depend only on the width; a width of 200 gives 48 and 100.
        rippleMinRadius = (0.48f * w) / 2f
        rippleMaxRadius = w / 2f

        if (isAnimating) {
            invalidate()
        }
    }
}
