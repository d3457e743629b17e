/*
 * A vertical card that shows one numbered citation, built wholly in code. From top to bottom it
 * holds a spacer, a row with a circled number and the title, a description, and a 1 px divider.
 * The constructor creates the children, adds them in that order and sizes them through
 * applyDimensions. bind fills the texts and decides whether the spacer and divider show.
 * playHighlight briefly tints the card's own background. The companion converts small integers to
 * circled-number characters.
 */
package com.tencent.wetype.plugin.hld.ai

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ColorAlphaHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.skin.utils.applySkin

class CiteCardView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Only this constructor calls super, so it must assign every val declared without an
     * initializer. titleRow is already built here, because property initializers run right after
     * the super call and before this body.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val tf = WxElroDex.loadTypeface("WeReadRN-Regular.ttf")
        // TypefaceSpan(Typeface) exists only from API 28. Below that level, or when the font fails
        // to load, the span is null.
        titleSpan = tf?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.P }?.let { TypefaceSpan(it) }
        titleView = androidx.appcompat.widget.AppCompatTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            maxLines = 2
            ellipsize = android.text.TextUtils.TruncateAt.END
            applySkin { textColor(AttrIds.ime_color_04) }
        }
        numberView = androidx.appcompat.widget.AppCompatTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            WxImeUIUtil.snapCorePadding(this)
            typeface = WxElroDex.loadTypeface("WeReadRN-Regular.ttf")
            applySkin { textColor(AttrIds.ime_color_04) }
        }
        descView = androidx.appcompat.widget.AppCompatTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            maxLines = 2
            ellipsize = android.text.TextUtils.TruncateAt.END
            applySkin { textColor(AttrIds.ime_color_07) }
        }
        dividerView = View(context).apply {
            id = View.generateViewId()
            WxImeUIUtil.snapCorePadding(this)
            applySkin { backgroundColor(AttrIds.ime_color_09) }
        }

        highlightView = View(context).apply {
            id = View.generateViewId()
            setBackgroundColor(0)
            WxImeUIUtil.snapCorePadding(this)
        }
        // The children are added in this order, so the spacer always sits above the title row and
        // the divider comes last.
        orientation = VERTICAL
        titleRow.addView(numberView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleRow.addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(highlightView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(descView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The divider's height is a literal 1 px, not a scaled value.
        addView(dividerView, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        applyDimensions()
    }

    /**
     * The sizes are raw numbers that CandidateSettings and WxImeUIUtil scale. The three text views
     * share a 60 dp line height.
     */
    fun applyDimensions() {
        CandidateSettings.setPadding(
            this,
            40,
            40
        )
        CandidateSettings.setMargins(descView, top = 20, incremental = false)
        CandidateSettings.setMargins(dividerView, top = 46, incremental = false)
        CandidateSettings.setHeight(highlightView, 42, incremental = false)
        CandidateSettings.setMargins(titleView, left = 6, incremental = false)
        WxImeUIUtil.setTextSize(titleView, 42, incremental = false)
        WxImeUIUtil.setTextSize(numberView, 42, incremental = false)
        WxImeUIUtil.setTextSize(descView, 40, incremental = false)
        CandidateSettings.setMargins(titleRow, top = 9, bottom = 9, incremental = false)
        TextViewCompat.setLineHeight(titleView, WxImeUIUtil.dpToPx(60))
        TextViewCompat.setLineHeight(numberView, WxImeUIUtil.dpToPx(60))
        TextViewCompat.setLineHeight(descView, WxImeUIUtil.dpToPx(60))
    }

    /**
     * position also picks the circled number. Position 1 hides the spacer so the first card starts
     * flush, and isLast hides the trailing divider.
     */
    fun bind(title: String, desc: String, isLast: Boolean, position: Int) {
        val number = CircledNumber.toCircledNumber(position)
        // The title text begins with the circled number and a thin space. The span covers only the
        // number, so index equals number.length (one character for 1 to 20).
        val sb: CharSequence = SpannableString("$number\u2009$title").apply {
            val index = number.length
            setSpan(titleSpan, 0, index, 33)
        }
        titleView.text = sb
        numberView.text = number
        descView.text = desc
        dividerView.visibility = if (isLast) GONE else VISIBLE
        highlightView.visibility = if (position == 1) GONE else VISIBLE
    }

    fun playHighlight() {
        // Cancelling a running animation resets the background first, so repeated calls restart
        // from transparent.
        animator?.cancel()
        val from = 0
        // The target is skin color ime_color_14 at 10% alpha, and the start is fully transparent.
        val to = ColorAlphaHelper.withAlpha(WxImeUIUtil.getColor(context, AttrIds.ime_color_14), 0.1f)
        animator = ValueAnimator.ofArgb(from, to).apply {
            duration = 500L
            // One reversed repeat fades in over 500 ms and back out over 500 ms, about one second
            // in all.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animator ->
                setBackgroundColor(animator.animatedValue as Int)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                // Both cancel and end clear the background, so no tint stays after an interrupted
                // flash.
                override fun onAnimationCancel(animation: Animator) {
                    setBackgroundColor(0)
                }
                override fun onAnimationEnd(animation: Animator) {
                    setBackgroundColor(0)
                }
            })
            start()
        }
    }

    private val titleSpan: TypefaceSpan?
    private var animator: android.animation.ValueAnimator? = null
    /**
     * Built in its initializer, before the constructor body that adds numberView and titleView to
     * it.
     */
    private val titleRow = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = HORIZONTAL
        gravity = Gravity.TOP
    }
    private val titleView: androidx.appcompat.widget.AppCompatTextView
    private val numberView: androidx.appcompat.widget.AppCompatTextView
    private val descView: androidx.appcompat.widget.AppCompatTextView
    private val dividerView: View
    private val highlightView: View
    companion object CircledNumber {
        /**
         * Checks decimal text, not circled characters: "7" and "0" give true, while "21" or "a"
         * give false.
         */
        fun isCircledNumber(char: CharSequence): Boolean {
            val value = char.toString().toIntOrNull() ?: return false
            return value in 0..20
        }

        // Maps 1 to '①', 2 to '②' and so on.
        fun toCircledNumber(number: Int): String {
            val startCodePoint = '①'.code
            val index = number - 1
            // Works by offsetting from '①'. Values outside 1 to 20 give whatever code point lies
            // at that offset, not a circled number.
            return (startCodePoint + index).toChar().toString()
        }

        /**
         * Numeric text is converted, for example "3" becomes "③". Anything else comes back
         * unchanged.
         */
        fun toCircledNumberText(char: CharSequence): String {
            val n = char.toString().toIntOrNull()
            if (n != null) {
                return toCircledNumber(n)
            }
            return char.toString()
        }
    }
}
