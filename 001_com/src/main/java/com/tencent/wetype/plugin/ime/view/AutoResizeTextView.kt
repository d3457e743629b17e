/*
 * Shows a single line of text and, after every layout, shrinks its font one pixel at a time until
 * the text fits. The width it measures against excludes padding, one compound drawable padding,
 * and the left and right compound drawables. An optional minimum size set through setMinTextSize
 * stops the shrinking. A nonzero fixed size from setFixedSize turns the behaviour off.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import display.DensityUtil as CustomEmojiStatInfo

/**
 * 字号自适应收缩 - 最多只收缩一行字符
 */
class AutoResizeTextView : AppCompatTextView {

    /**
     * In pixels; any nonzero value turns off autoResize.
     */
    private var fixedTextSize = 0f
    /**
     * In pixels; 0 means no lower bound, so shrinking continues until the text fits.
     */
    private var minTextSize = 0f

    private fun autoResize() {
        // 设置了固定字号时不再自适应
        if (fixedTextSize != 0f) {
            return
        }
        val width = measuredWidth
        val str = text.toString()
        // compoundDrawablePadding is subtracted once even when both side drawables are present.
        var availableWidth = width - paddingLeft - paddingRight - compoundDrawablePadding
        var drawable: Drawable?
        var allCompoundDrawables = compoundDrawables
        // compoundDrawables is ordered left, top, right, bottom, so indexes 0 and 2 are the side
        // drawables that take horizontal space.
        if (allCompoundDrawables.size > 0) {
            drawable = allCompoundDrawables[0]
            if (drawable != null) {
                availableWidth -= drawable.intrinsicWidth
            }
        }
        if (allCompoundDrawables.size > 2) {
            drawable = allCompoundDrawables[2]
            if (drawable != null) {
                availableWidth -= drawable.intrinsicWidth
            }
        }
        if (availableWidth <= 0) {
            return
        }
        // Measures with a copy so the view's own paint is untouched until setTextSize applies the
        // result.
        val textPaint = TextPaint(paint)
        var textSize = textPaint.textSize
        // Example with minimum 30 px starting at 32 px: 31 is tried, and if still too wide, 30
        // reaches the minimum and the loop stops at 30 even if the text still overflows.
        while (textPaint.measureText(str) > availableWidth) {
            textSize += -1.0f
            if (minTextSize > 0 && textSize <= minTextSize) {
                textSize = minTextSize
                break
            } else {
                textPaint.textSize = textSize
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        setMaxLines(1)
        val centerVertical = Gravity.CENTER_VERTICAL
        this.gravity = centerVertical or gravity
    }

    /**
     * Resizing waits for layout because it needs measuredWidth.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        autoResize()
    }

    /**
     * Value is in pixels, is applied at once, and blocks later automatic resizing.
     */
    fun setFixedSize(textSize: Float) {
        fixedTextSize = textSize
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Converts the sp value to pixels with CustomEmojiStatInfo.spToPx before storing it.
     */
    fun setMinTextSize(size: Int) {
        minTextSize = CustomEmojiStatInfo.spToPx(context, size)
    }
}
