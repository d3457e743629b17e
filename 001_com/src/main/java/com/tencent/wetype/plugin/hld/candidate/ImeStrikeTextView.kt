/*
 * Draws and measures text through a SelfTextView drawer rather than its own text layout, storing
 * the text in the drawer too. The drawer is attached at construction, detached when the view
 * leaves the window or stops being visible, and reattached when it becomes visible again. Setting
 * text resizes the view at once and notifies an optional listener.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfTextView
import kotlin.math.min

class ImeStrikeTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnTextChangeListener {
        fun onTextChanged()
    }

    var listener: OnTextChangeListener? = null

    init {
        setWillNotDraw(false)
    }

    /**
     * The drawer is bound to this view and attached immediately, so it is ready before the first
     * draw.
     */
    private val drawer: SelfTextView = SelfTextView(context).apply {
        setPadding(-1, -1)
        setTextColorRes(AttrIds.ime_key_text_color)
        setView(this@ImeStrikeTextView)
        onAttach()
    }

    fun setChangeListener(listener: OnTextChangeListener?) {
        this.listener = listener
    }

    fun setStrikeParams(textColor: Int, textSize: Float) {
        drawer.setStrikeStyle(textColor, textSize)
    }

    /** The text size in [unit] (a TypedValue unit), as CandidateSettings.applyStrikeTextSize sets it. */
    fun setStrikeTextSize(unit: Int, size: Float) {
        drawer.setTextSize(unit, size)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Example: a 100x40 view with 10 px padding on all sides and no scroll gives (0,0,100,40),
        // offset to (10,10,110,50), then trimmed to (10,10,90,30).
        val bound = Rect()
        getDrawingRect(bound)
        bound.offset(paddingLeft, paddingTop)
        bound.right -= paddingRight + paddingLeft
        bound.bottom -= paddingBottom + paddingTop
        drawer.draw(context, canvas, bound)
    }

    var text: CharSequence
        get() = drawer.text ?: ""
        set(value) {
            drawer.text = value
            // Sets the measured size and right edge directly from the drawer's content size plus
            // padding, without waiting for a layout pass.
            setMeasuredDimension(
                drawer.contentWidth + paddingLeft + paddingRight,
                drawer.contentHeight + paddingTop + paddingBottom
            )
            right = left + drawer.contentWidth + paddingLeft + paddingRight
            listener?.onTextChanged()
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drawer.onDetach()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        drawer.measureContent()

        setMeasuredDimension(
            when (width) {
                MeasureSpec.EXACTLY -> widthSize
                // AT_MOST clamps content plus padding to the limit: limit 200 and content 150 with
                // 20 padding gives 170; UNSPECIFIED takes the spec size as is.
                MeasureSpec.AT_MOST -> min(widthSize, drawer.contentWidth + paddingLeft + paddingRight)
                else -> widthSize
            },
            when (height) {
                MeasureSpec.EXACTLY -> heightSize
                MeasureSpec.AT_MOST -> min(heightSize, drawer.contentHeight + paddingTop + paddingBottom)
                else -> heightSize
            }
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Both INVISIBLE and GONE detach the drawer; visibility changes of ancestors arrive here
        // as well.
        if (visibility != VISIBLE) {
            drawer.onDetach()
        } else {
            drawer.onAttach()
        }
    }
}
