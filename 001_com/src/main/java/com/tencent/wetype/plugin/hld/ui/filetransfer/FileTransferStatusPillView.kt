/*
 * A status pill view (a colored dot, a text label and an optional end icon inside a rounded
 * container) that resizes smoothly when its content changes. updatePill is the entry point. It
 * ignores calls that match the stored state, records the new target, and cancels any running
 * animation. It then either applies the style at once or runs animateTextChange. That path
 * measures the target width, fades the old text out while the width animates, and swaps in the new
 * style when the fade-out ends before fading the text back in. The recorded fields let later calls
 * be deduplicated against the target even while an animation is still running.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout

/**
 * View-based status pill.
 *
 * Animates its width via [ValueAnimator] when the pill text changes.
 */
class FileTransferStatusPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val container: ImeRadiusFrameLayout
    private val dotView: View
    private val textView: TextView
    private val endIconView: ImageView

    /**
     * Holds the running AnimatorSet so a newer update or a detach can cancel it before starting
     * over.
     */
    private var currentAnimator: Animator? = null

    // Current displayed state
    private var pillText: String = ""
    /**
     * Like the other resource fields, 0 means "not set" here, matching the 0 checks in applyStyle.
     */
    private var textColorRes: Int = 0
    private var dotBackgroundRes: Int = 0
    private var containerColorRes: Int = 0
    private var iconRes: Int = 0

    init {
        View.inflate(context, R.layout.view_file_transfer_status_pill, this)
        container = findViewById(R.id.fl_pill_container)
        dotView = findViewById(R.id.view_pill_dot)
        textView = findViewById(R.id.tv_pill_text)
        endIconView = findViewById(R.id.iv_pill_end_icon)
    }

    /**
     * Callback invoked when the pill is tapped.
     */
    var onPillClickListener: (() -> Unit)? = null

    /**
     * Update the pill with new content and animate the transition.
     *
     * @param text        New display text.
     * @param textColorRes Resource id for the text color.
     * @param dotBackgroundRes Resource id for the dot background.
     * @param containerColorRes Resource id for the container background color.
     * @param reserved    Not used.
     * @param animate     Whether to animate the width transition.
     * @param clickable   Whether the pill should respond to taps.
     * @param endIconRes  Resource id for the end icon, 0 hides it.
     */
    fun updatePill(
        text: String,
        @ColorRes textColorRes: Int,
        @DrawableRes dotBackgroundRes: Int,
        @ColorRes containerColorRes: Int,
        reserved: Boolean = false,
        animate: Boolean = true,
        clickable: Boolean = false,
        @DrawableRes endIconRes: Int = 0,
    ) {
        // Skip if nothing changed
        if (text == pillText &&
            textColorRes == this.textColorRes &&
            dotBackgroundRes == this.dotBackgroundRes &&
            containerColorRes == this.containerColorRes &&
            endIconRes == this.iconRes
        ) {
            // Only text and the four resource ids are compared; a call that differs only in
            // clickable or animate returns here without effect.
            return
        }

        // The state is stored before animating, so a repeat of the same call mid-animation is
        // treated as unchanged.
        storeState(text, textColorRes, dotBackgroundRes, containerColorRes, endIconRes)

        // Cancelling a running animator also fires its end listeners, so a cut-short width
        // animation still falls back to WRAP_CONTENT.
        currentAnimator?.cancel()
        currentAnimator = null

        // Empty current text means nothing is visible to fade out, as on first display, so the
        // style is applied directly. Alpha is forced to 1 because a cancelled fade may have left
        // it lower.
        if (!animate || textView.text.isNullOrEmpty()) {
            applyStyle(text, textColorRes, dotBackgroundRes, containerColorRes, endIconRes)
            applyClickable(clickable)
            textView.alpha = 1f
            return
        }

        animateTextChange(text, textColorRes, dotBackgroundRes, containerColorRes, reserved, clickable, endIconRes)
    }

    private fun storeState(
        text: String,
        @ColorRes textColorRes: Int,
        @DrawableRes dotBackgroundRes: Int,
        @ColorRes containerColorRes: Int,
        @DrawableRes endIconRes: Int,
    ) {
        pillText = text
        this.textColorRes = textColorRes
        this.dotBackgroundRes = dotBackgroundRes
        this.containerColorRes = containerColorRes
        this.iconRes = endIconRes
    }

    private fun applyStyle(
        text: String,
        @ColorRes textColorRes: Int,
        @DrawableRes dotBackgroundRes: Int,
        @ColorRes containerColorRes: Int,
        @DrawableRes endIconRes: Int,
    ) {
        textView.text = text
        // With no color resource, textColor stays 0 and the existing text color is kept. A
        // resolved color value of 0 is skipped the same way.
        val textColor = if (textColorRes != 0) {
            KeyboardLayoutHelper.getCurrentThemeColor(textColorRes)
        } else {
            0
        }
        if (textColor != 0) {
            textView.setTextColor(textColor)
        }
        if (dotBackgroundRes != 0) {
            dotView.setBackgroundResource(dotBackgroundRes)
        }
        if (containerColorRes != 0) {
            container.setBackgroundColor(
                KeyboardLayoutHelper.getCurrentThemeColor(containerColorRes),
            )
        }

        // The icon is tinted with the text color using SRC_IN, which keeps the icon's shape and
        // replaces its color. When textColor is 0, any earlier filter is left in place.
        if (endIconRes != 0) {
            endIconView.setImageResource(endIconRes)
            // 同步文字色给 end icon
            if (textColor != 0) {
                endIconView.setColorFilter(PorterDuffColorFilter(
                    textColor,
                    PorterDuff.Mode.SRC_IN,
                ))
            }
            endIconView.visibility = View.VISIBLE
        } else {
            endIconView.visibility = View.GONE
        }
    }

    private fun applyClickable(clickable: Boolean) {
        if (clickable) {
            // The lambda reads onPillClickListener at tap time, so a listener assigned after this
            // call is still used.
            container.setOnClickListener { onPillClickListener?.invoke() }
            container.isClickable = true
        } else {
            container.setOnClickListener(null)
            container.isClickable = false
        }
    }

    private fun animateTextChange(
        newText: String,
        @ColorRes textColorRes: Int,
        @DrawableRes dotBackgroundRes: Int,
        @ColorRes containerColorRes: Int,
        reserved: Boolean,
        clickable: Boolean,
        @DrawableRes endIconRes: Int,
    ) {
        // 1) Capture current width before changing text
        val oldWidth = container.width

        // 2) Temporarily apply the new text and icon visibility to measure new width
        val oldText = textView.text
        val oldVisibility = endIconView.visibility
        textView.text = newText
        endIconView.visibility = if (endIconRes != 0) View.VISIBLE else View.GONE
        // UNSPECIFIED specs measure the natural size with the new text and icon state, free of
        // parent limits; the views are restored right after, so only the number is kept.
        container.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        val newWidth = container.measuredWidth

        // 3) Restore old text for animation start
        textView.text = oldText
        endIconView.visibility = oldVisibility

        // 4) Fade out old text
        val startAlpha = textView.alpha
        val fadeOut = ObjectAnimator.ofFloat(textView, "alpha", startAlpha, 0f).apply {
            // The fade starts from the current alpha, which an interrupted fade may have left
            // partway. Duration scales with it, for example alpha 0.4 gives 60 ms.
            // coerceAtLeast(1) keeps alpha 0 from producing a zero duration.
            duration = (startAlpha * 150).toLong().coerceAtLeast(1L)
        }

        // 5) Fade in new text
        val fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f).apply {
            duration = 150
        }

        // Guards the swap so applyStyle and applyClickable run once, even if the end callback
        // fires more than once.
        var textSwapped = false
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (!textSwapped) {
                    textSwapped = true
                    applyStyle(
                        newText,
                        textColorRes,
                        dotBackgroundRes,
                        containerColorRes,
                        endIconRes,
                    )
                    applyClickable(clickable)
                }
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        // 6) Width animator
        val widthAnimator = ValueAnimator.ofInt(oldWidth, newWidth).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            // Reassigning layoutParams on every frame triggers a new layout pass. For example, a
            // width going from 120 to 180 px over 300 ms moves faster at the start, because of the
            // DecelerateInterpolator.
            addUpdateListener { animation ->
                container.layoutParams = container.layoutParams.apply {
                    width = animation.animatedValue as Int
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // After width animation ends, switch to WRAP_CONTENT for
                    // natural sizing in case content changes again later.
                    container.layoutParams = container.layoutParams.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })
        }

        // 7) fadeOut and widthAnimator together, then fadeIn after fadeOut
        val animatorSet = AnimatorSet().apply {
            // With a full-alpha start, the timeline is: fade-out from 0 to 150 ms alongside the
            // width animation from 0 to 300 ms, then fade-in from 150 to 300 ms. So the text
            // reappears as the resize finishes.
            play(fadeOut).with(widthAnimator)
            play(fadeIn).after(fadeOut)
        }

        currentAnimator = animatorSet
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here keeps the width animation from updating layout params after the view has
        // left the window.
        currentAnimator?.cancel()
        currentAnimator = null
        // A cut-short fade would otherwise leave the text partly transparent.
        textView.alpha = 1f
    }

    companion object
}
