/*
 * Shows a one-line status tip with an optional icon on its left. The constructor adds both
 * children once and packs them into a centred horizontal chain. showTip is the main entry: it
 * stops any running spin, picks the icon for the status, starts an endless rotation for Loading,
 * sets the text and makes the view visible; the three save helpers call it with fixed strings. The
 * constructor does not call initStyle, so the dark pill look applies only once a caller invokes
 * it.
 */
package com.tencent.wetype.plugin.hld.ai

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds

/**
 * A small tip: an icon and one line of text side by side on a rounded background. showTip shows a
 * status with its icon (the loading icon turns until stopRotation); the save tips tell the result
 * of saving an image. Subclasses restyle it in initStyle and setIcon.
 */
open class CommonTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The generated ids let the ConstraintLayout constraints in init refer to each child.
     */
    val iconView = ImageView(context).apply { id = generateViewId() }

    val tipTv = TextView(context).apply {
        id = generateViewId()
        maxLines = 1
    }

    /**
     * Set only while a Loading tip spins, so the next showTip or stopRotation can cancel it.
     */
    private var rotation: ObjectAnimator? = null

    /**
     * Truncates toward zero: at density 2.625, dp(10) is 26.25 and becomes 26 pixels.
     */
    protected fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    init {
        addView(iconView, LayoutParams(dp(16), dp(16)).apply {
            startToStart = LayoutParams.PARENT_ID
            endToStart = tipTv.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // Set on the icon, which heads the chain, so icon and text stay together in the
            // centre.
            horizontalChainStyle = LayoutParams.CHAIN_PACKED
            rightMargin = dp(4)
        })
        addView(tipTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = iconView.id
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    /** Light text on a dark, fully rounded background. */
    open fun initStyle() {
        setPadding(dp(16), dp(10), dp(16), dp(10))
        background = GradientDrawable().apply {
            // A radius of 200dp is more than half the view's height, so both ends are fully round.
            cornerRadius = dp(200).toFloat()
            // The value is ARGB black with alpha 0xCC (about 80% opaque); toInt is needed because
            // the literal does not fit in an Int.
            setColor(0xCC000000.toInt())
        }
        tipTv.setTextColor(Color.WHITE)
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    /** A null icon hides the icon view; a null size keeps 16dp. */
    open fun setIcon(icon: Int?, iconWith: Int?, iconHeight: Int?) {
        if (icon == null) {
            iconView.visibility = GONE
            return
        }
        iconView.visibility = VISIBLE
        iconView.setImageResource(icon)
        // Given sizes are used as pixels, unlike the 16dp default; reassigning layoutParams makes
        // the view lay out again.
        iconView.layoutParams = iconView.layoutParams.apply {
            width = iconWith ?: dp(16)
            height = iconHeight ?: dp(16)
        }
    }

    fun setTips(text: CharSequence) {
        tipTv.text = text
    }

    fun showTip(status: TipStatus, text: String) {
        // Stopping first means a status that follows Loading never keeps a spinning or tilted
        // icon.
        stopRotation()
        val icon = when (status) {
            TipStatus.Info -> null
            TipStatus.Loading -> DrawableIds.ime_loading
            TipStatus.Success -> DrawableIds.icon_tips_success
            TipStatus.Error -> DrawableIds.icon_tips_error
        }
        setIcon(icon, null, null)
        if (status == TipStatus.Loading) {
            // One linear turn per second, repeated until stopRotation cancels it.
            rotation = ObjectAnimator.ofFloat(iconView, ROTATION, 0f, 360f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
        setTips(text)
        visibility = VISIBLE
    }

    fun showLoading() = showTip(TipStatus.Loading, context.getString(StringIds.ime_request_ai_save_loading))

    fun showSaveSuccessTips() = showTip(TipStatus.Success, context.getString(StringIds.ime_request_ai_save_success))

    fun showSaveFailTips() = showTip(TipStatus.Error, context.getString(StringIds.ime_request_ai_save_fail))

    fun stopRotation() {
        rotation?.cancel()
        rotation = null
        // Cancel leaves the icon at whatever angle it had reached, so the angle is reset to
        // upright.
        iconView.rotation = 0f
    }
}
