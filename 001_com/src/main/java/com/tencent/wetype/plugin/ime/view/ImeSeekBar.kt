/*
 * Draws a horizontal slider for a whole number between minSize and totalSize from four children
 * added in init: a grey track, a green fill, a round point and a value label. Every change,
 * whether from the setters, a touch or a new view size, ends in layoutProgress. It sizes the
 * fill's width and moves the point by translationX, so the point and fill follow the value without
 * the children being repositioned. The point's left edge maps linearly onto the width minus the
 * point's diameter, so the whole point stays inside the view.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.resources.HldResourceIds

/**
 * A slider for a whole number from the minimum size to the total size: a track, the part filled
 * up to the point, the point, and the current value as text. Dragging or tapping moves the point.
 */
class ImeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val progressBarFront by lazy(ProgressBarFrontLookup(this))
    private val progressPoint by lazy(ProgressPointLookup(this))
    private val soundTv by lazy(SoundTextLookup(this))

    /**
     * Pixel diameter of the point; the travel span and the fill's end both depend on it.
     */
    private val pointSize = DpUtil.dimensionOf(20)
    private var minSize = 0
    private var totalSize = 100

    var currentSeekSize = 0
        private set

    init {
        val trackHeight = DpUtil.dimensionOf(4)
        addView(ImageView(context).apply {
            id = HldResourceIds.progress_bar_background
            setImageDrawable(GradientDrawable().apply { setColor(Color.rgb(0xD8, 0xD8, 0xD8)) })
            scaleType = ImageView.ScaleType.FIT_XY
        }, LayoutParams(LayoutParams.MATCH_PARENT, trackHeight, Gravity.CENTER_VERTICAL))
        addView(ImageView(context).apply {
            id = HldResourceIds.progress_bar_front
            setImageDrawable(GradientDrawable().apply { setColor(Color.rgb(0x07, 0xC1, 0x60)) })
            scaleType = ImageView.ScaleType.FIT_XY
        }, LayoutParams(0, trackHeight, Gravity.CENTER_VERTICAL or Gravity.START))
        addView(ImageView(context).apply {
            id = HldResourceIds.progress_point
            setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.WHITE)
                setStroke(DpUtil.dimensionOf(2), Color.rgb(0x07, 0xC1, 0x60))
            })
        }, LayoutParams(pointSize, pointSize, Gravity.CENTER_VERTICAL or Gravity.START))
        addView(TextView(context).apply {
            id = HldResourceIds.sound_tv
            setTextColor(Color.DKGRAY)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        minimumHeight = DpUtil.dimensionOf(48)
    }

    fun setMinSize(size: Int) {
        minSize = size
        // Re-clamps the current value against the new bound and redraws, so the value always stays
        // in range.
        setInitSeekSize(currentSeekSize)
    }

    fun setTotalSize(size: Int) {
        totalSize = size
        setInitSeekSize(currentSeekSize)
    }

    /** Puts the point at [size], kept within the minimum and the total. */
    fun setInitSeekSize(size: Int) {
        // Using maxOf as the upper limit keeps coerceIn from throwing when total is below min; for
        // example, min 10 and total 5 force the value to 10.
        currentSeekSize = size.coerceIn(minSize, maxOf(minSize, totalSize))
        layoutProgress()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Offsets depend on width, which is 0 before the first layout, so the point is placed
        // again once the real size is known.
        layoutProgress()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Stops the parent from stealing the drag while the finger is down, and gives
                // interception back on ACTION_UP.
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                val span = (width - pointSize).coerceAtLeast(1)
                // The finger is taken as the point's centre; for example, width 220 and point 20
                // give a span of 200, and x 110 gives (110-10)/200 = 0.5, so 50 on a 0..100 range.
                val fraction = ((event.x - pointSize / 2f) / span).coerceIn(0f, 1f)
                setInitSeekSize(minSize + Math.round(fraction * (totalSize - minSize)))
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun layoutProgress() {
        val range = totalSize - minSize
        val fraction = if (range > 0) (currentSeekSize - minSize).toFloat() / range else 0f
        val offset = ((width - pointSize).coerceAtLeast(0) * fraction).toInt()
        // The fill stops at the point's centre, so the fill ends under the point and never shows
        // past it.
        progressBarFront.layoutParams = progressBarFront.layoutParams.apply { width = offset + pointSize / 2 }
        progressPoint.translationX = offset.toFloat()
        soundTv.text = currentSeekSize.toString()
    }
}
