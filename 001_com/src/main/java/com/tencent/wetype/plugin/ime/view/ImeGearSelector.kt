/*
 * Draws a discrete slider with positions 0 to maxGear and maps touches to a gear. A touch x goes
 * through gearAt to a gear index, then selectGear calls updateGear to resize the filled part and
 * the thumb, vibrates and notifies the listener. onLayout derives the track from the view size and
 * padding, places a small dot at the defaultGear position and reapplies curGear without vibrating.
 * The fill and thumb rectangles depend on the track width, so they are only correct after a layout
 * pass. onDraw paints track, fill, thumb and then the dot, which is coloured by whether curGear is
 * below or above defaultGear and is hidden when it equals defaultGear.
 */
package com.tencent.wetype.plugin.ime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import display.DensityUtil as CustomEmojiStatInfo
import kotlin.math.ceil
import app.log.Logger2

/**
 * 档位选择器
 * view不关心当前是什么类型的功能，只关心最大档位、默认档位、以及当前档位多少
 */
class ImeGearSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Shared by every shape in onDraw; the colour is set again before each draw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val normalColor = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_09)
    private val selectedColor = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_14)
    private val thumbColor = WxImeUIUtil.getColor(context, ColorResourceIds.White)
    private val decreaseArrowColor = WxImeUIUtil.getColor(context, ColorResourceIds.UN_BW_0_Alpha_0_2)
    private val increaseArrowColor = WxImeUIUtil.getColor(context, ColorResourceIds.BW_100_Alpha_0_5)
    /**
     * The thumb radius of 13 dp plus the 2 dp inner padding equals this 15 dp radius, so the thumb
     * fits inside the fill's rounded end.
     */
    private val outerRadius = CustomEmojiStatInfo.dpToPx(context, 15).toFloat()
    private val thumbRadius = CustomEmojiStatInfo.dpToPx(context, 13).toFloat()
    private val arrowRadius = CustomEmojiStatInfo.dpToPx(context, 3).toFloat()
    private val innerPadding = CustomEmojiStatInfo.dpToPx(context, 2)
    private val trackRect = RectF()
    private val selectedRect = RectF()
    private val thumbRect = RectF()
    private val arrowRect = RectF()

    /**
     * Number of steps, not positions: gears run 0..maxGear, so the default gives six positions.
     */
    var maxGear = 5 // 5档
    var defaultGear: Int = 0
    /**
     * Assigning this directly moves nothing on screen until the next layout calls updateGear.
     */
    var curGear: Int = 0
    var onGearChangedListener: OnGearChangedListener? = null

    /**
     * Example: paddingLeft 0, width 300, outerRadius 15, maxGear 5 gives a step of 54 and a first
     * boundary of 42; x=100 gives ceil(58/54)=2, and x at or beyond 258 gives 5.
     */
    private fun gearAt(x: Float): Int {
        return when {
            x <= firstGearWidth -> 0
            x >= width - firstGearWidth -> maxGear
            else -> {
                ceil((x - firstGearWidth) / singleGearWidth).toInt()
            }
        }
    }

    /**
     * Gear 0 fills one circle of diameter 2*outerRadius at the track start. Other gears extend the
     * fill to left + 2*outerRadius + gear*step, capped at the track end, and right-align the thumb
     * inside it. Example with step 54: gear 2 fill right is 138 and the thumb spans 110 to 136.
     */
    private fun updateGear(newGear: Int, emitEvent: Boolean) {
        Logger2.info("ImeGearSelector", "updateGear: newGear=$newGear")
        curGear = newGear
        if (curGear == 0) {
            selectedRect.set(trackRect.left, trackRect.top, trackRect.left + outerRadius * 2, trackRect.bottom)
            thumbRect.set(
                selectedRect.left + innerPadding,
                selectedRect.top + innerPadding,
                selectedRect.left + thumbRadius * 2 + innerPadding,
                selectedRect.bottom - innerPadding
            )
        } else {
            selectedRect.set(
                trackRect.left,
                trackRect.top,
                (trackRect.left + outerRadius + newGear * singleGearWidth + outerRadius).coerceAtMost(trackRect.right),
                trackRect.bottom
            )
            thumbRect.set(
                selectedRect.right - thumbRadius * 2 - innerPadding,
                selectedRect.top + innerPadding,
                selectedRect.right - innerPadding,
                selectedRect.bottom - innerPadding
            )
        }
        // Vibrates only for changes made through selectGear; layout passes false.
        if (emitEvent) {
            ImeSettingUtil.performVibrate(this)
        }
        invalidate()
    }

    /**
     * Distance the thumb centre can travel: the track minus one outer radius at each end.
     */
    private val calGearAllWidth: Float
        get() {
            return trackRect.width() - outerRadius * 2
        }

    private val singleGearWidth: Float
        get() {
            return calGearAllWidth / maxGear
        }
    /**
     * Midpoint between the centres of gear 0 and gear 1 in view coordinates, which is why
     * paddingLeft is included.
     */
    private val firstGearWidth: Float
        get() {
            return paddingLeft + outerRadius + singleGearWidth / 2
        }

    /**
     * Equal gears are ignored, so move events within one gear neither vibrate nor notify again;
     * after the update the listener gets the new gear twice plus maxGear.
     */
    fun selectGear(gear: Int) {
        if (gear != curGear) {
            updateGear(gear, true)
            onGearChangedListener?.onGearChanged(gear, this.curGear, this.maxGear)
        }
    }

    /**
     * Draw order sets stacking: track, fill over it, thumb over the fill, and the dot last, on
     * top.
     */
    override fun onDraw(canvas: Canvas) {
        // 背景
        paint.color = normalColor
        canvas.drawRoundRect(trackRect, outerRadius, outerRadius, paint)
        // 前景
        paint.color = selectedColor
        canvas.drawRoundRect(selectedRect, outerRadius, outerRadius, paint)
        // 滑块
        paint.color = thumbColor
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint)
        when {
            curGear < defaultGear -> {
                paint.color = decreaseArrowColor
                canvas.drawRoundRect(arrowRect, arrowRadius, arrowRadius, paint)
            }

            curGear > defaultGear -> {
                paint.color = increaseArrowColor
                canvas.drawRoundRect(arrowRect, arrowRadius, arrowRadius, paint)
            }

            else -> {
                // 处于默认档位的时候，不显示小箭头
            }
        }
    }

    /**
     * right - left is the view width, so the track is in local coordinates, inset by padding.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        trackRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (right - left - paddingRight).toFloat(),
            (bottom - top - paddingBottom).toFloat()
        )
        // Centre of the default gear, e.g. defaultGear 2 with step 54 and outerRadius 15 gives x
        // 123 and a dot from 120 to 126 with a 3 px radius.
        val arrowCenterX = trackRect.left + outerRadius + defaultGear * singleGearWidth
        val arrowCenterY = trackRect.top + outerRadius
        arrowRect.set(
            arrowCenterX - arrowRadius,
            arrowCenterY - arrowRadius,
            arrowCenterX + arrowRadius,
            arrowCenterY + arrowRadius
        )

        // Recomputes the fill and thumb for the new track size without vibrating.
        updateGear(curGear, false)
    }

    /**
     * Every tracked action, including cancel, maps the current x to a gear; positions outside the
     * view fall to 0 or maxGear through gearAt.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        val x = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                selectGear(gearAt(x))
            }
        }

        // Returning true keeps the whole gesture coming to this view.
        return true
    }

    companion object

    /**
     * Gets the selected gear, the current gear (equal to it after the update) and the gear count.
     */
    interface OnGearChangedListener {
        fun onGearChanged(gear: Int, curGear: Int, maxGear: Int)
    }
}
