package com.tencent.wetype.plugin.ime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.resources.AttrIds
import display.DensityUtil

/**
 * 音量滑杆
 * A volume slider from 0 to [maxValue] (percent): the low icon at the track's left end, the high
 * icon at its right end, the part up to the current value filled. A press or drag sets the value
 * from the finger's x and hands it, with that x, to the listener.
 */
class ImeSliderVolumeSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface OnVolumeChangeListener {
        fun onVolumeChanged(newVolume: Int, xPosition: Int)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val normalColor = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_09)
    private val selectedColor = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_14)
    private val radius = DensityUtil.dpToPx(context, 15).toFloat()
    private val iconSize = DensityUtil.dpToPx(context, 18)
    private val trackRect = RectF()
    private val filledRect = RectF()
    private var leftIcon: Drawable? = null
    private var rightIcon: Drawable? = null
    private var listener: OnVolumeChangeListener? = null

    var maxValue = 100
    var curValue = 0
        private set

    fun setCurValue(value: Int) {
        curValue = value.coerceIn(0, maxValue)
        invalidate()
    }

    /** The icons by drawable id, each tinted with its colour resource. */
    fun setIconsAndColors(leftId: Int, leftColor: Int, rightId: Int, rightColor: Int) {
        leftIcon = tinted(leftId, leftColor)
        rightIcon = tinted(rightId, rightColor)
    }

    private fun tinted(drawableId: Int, colorId: Int): Drawable? = context.getDrawable(drawableId)?.mutate()?.apply {
        colorFilter = PorterDuffColorFilter(WxImeUIUtil.getColor(context, colorId), PorterDuff.Mode.SRC_IN)
    }

    fun setOnProgressChangedListener(listener: OnVolumeChangeListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        trackRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        paint.color = normalColor
        canvas.drawRoundRect(trackRect, radius, radius, paint)
        // The filled part is never narrower than its round cap, so 0 still shows the low end.
        val filledRight = trackRect.left + trackRect.width() * curValue / maxValue
        filledRect.set(trackRect.left, trackRect.top, filledRight.coerceAtLeast(trackRect.left + radius * 2), trackRect.bottom)
        paint.color = selectedColor
        canvas.drawRoundRect(filledRect, radius, radius, paint)
        val top = (trackRect.centerY() - iconSize / 2).toInt()
        val inset = (radius - iconSize / 2).toInt().coerceAtLeast(0)
        leftIcon?.apply {
            setBounds(trackRect.left.toInt() + inset, top, trackRect.left.toInt() + inset + iconSize, top + iconSize)
            draw(canvas)
        }
        rightIcon?.apply {
            setBounds(trackRect.right.toInt() - inset - iconSize, top, trackRect.right.toInt() - inset, top + iconSize)
            draw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val trackWidth = width - paddingLeft - paddingRight
                if (trackWidth <= 0) return true
                val value = ((event.x - paddingLeft) * maxValue / trackWidth).toInt().coerceIn(0, maxValue)
                // Only a real change is drawn and reported, so moves within one step stay quiet.
                if (value != curValue) {
                    setCurValue(value)
                    listener?.onVolumeChanged(value, event.x.toInt())
                }
            }
        }
        return true
    }
}
