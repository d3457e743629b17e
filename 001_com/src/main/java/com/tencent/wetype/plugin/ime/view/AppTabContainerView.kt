/*
 * Draws a horizontal row of tabs with a rounded highlight behind the selected one and forwards tab
 * clicks to onTabClickListener. After each layout the highlight rectangle is snapped to the bounds
 * of whichever tab in tabViews reports isSelected. IndicatorAnimation can instead slide that same
 * rectangle sideways and redraw the view. Its listener raises the animating flag for the duration,
 * and onClick drops clicks while the flag is up. A skin callback recolours the highlight when the
 * theme changes.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.LinearLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.candidate.CompositeTouchDelegate
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.setSkinCallback
import keyboard.layout.AppConfig

/**
 * App TAB 容器View
 *
 */
class AppTabContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {
    private val tag = "WxIme.AppTabContainerView"

    /**
     * Set true when the indicator animation starts and false when it ends; onClick returns early
     * while it is true.
     */
    private var animating = false
    private val selectedIndex = -1
    private var defaultIndex = -1

    /**
     * onLayout scans the values and the last selected tab it meets sets the highlight; HashMap
     * iteration order does not follow key order.
     */
    private val tabViews = HashMap<Int, ImageTabItemView>()
    /**
     * Highlight bounds in this container's coordinates, written by onLayout and by
     * IndicatorAnimation and read by onDraw.
     */
    private val indicatorRect = RectF()
    private var indicatorRadius = CandidateSettings.dimenPx(DimenRes.app_tab_radius).toFloat()
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Colour comes from the current skin attribute and is read again in the skin callback
        // below.
        color = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_16)
    }

    private val indicatorAnimation = IndicatorAnimation()
    private val helper: CompositeTouchDelegate

    init {
        orientation = HORIZONTAL
        applyStyle()

        // Re-reads the attribute colour so the highlight follows a skin change; invalidate is
        // needed because the paint change alone does not trigger a redraw.
        setSkinCallback {
            indicatorPaint.color = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_16)
            invalidate()
        }

        helper = CompositeTouchDelegate(View(context))
    }

    /**
     * Uses one padding value for all four sides; public so the style can be applied again after
     * settings change.
     */
    fun applyStyle() {
        val padding = CandidateSettings.dimenPx(DimenRes.app_tab_container_padding)
        setPadding(padding, padding, padding, padding)
        CandidateSettings.setSkinBackgroundColor(this, AttrIds.ime_color_10, AppConfig.backgroundStyle())
    }

    /**
     * The clicked view's id is passed as the tab identifier; with no listener the click is
     * ignored.
     */
    override fun onClick(v: View) {
        if (animating) return
        val listener = onTabClickListener ?: return
        listener.onTabClick(this, v.id)
    }

    /**
     * View.draw paints the background before onDraw and the children after it, so the highlight
     * sits above the background and under the tab icons.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint)
    }

    /**
     * Runs after super has placed the children, so tab.left/top/right/bottom are in this
     * container's coordinates; with no selected tab the rectangle keeps its previous value.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        for ((_, tab) in tabViews) {
            if (tab.isSelected) {
                indicatorRect.set(
                    tab.left.toFloat(), tab.top.toFloat(),
                    tab.right.toFloat(), tab.bottom.toFloat()
                )
            }
        }
    }

    /**
     * Moves the left edge linearly from startLeft by distance and keeps the width fixed, e.g.
     * startLeft 10, distance 100, width 60 at interpolated time 0.5 gives 60 to 120.
     */
    private inner class IndicatorAnimation : Animation() {
        private var startLeft = 0f
        private var distance = 0f
        private var width = 0f

        /**
         * Edits the shared rectangle directly instead of using the Transformation, so the
         * container itself must be invalidated on every frame.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val rect = indicatorRect
            rect.left = startLeft + distance * interpolatedTime
            rect.right = rect.left + width
            invalidate()
        }

        /**
         * Holds the outer view so it can flip that view's animating flag at start and end.
         */
        private inner class IndicatorAnimationListener(
            private val view: AppTabContainerView
        ) : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                view.animating = false
            }

            override fun onAnimationRepeat(animation: Animation) { }
            override fun onAnimationStart(animation: Animation) {
                view.animating = true
            }
        }

        /**
         * Runs for 200 ms with deceleration, so the highlight moves fast first and slows as it
         * reaches the target.
         */
        init {
            interpolator = DecelerateInterpolator()
            duration = 200
            setAnimationListener(IndicatorAnimationListener(this@AppTabContainerView))
        }
    }

    /**
     * Receives this container and the id of the clicked tab view.
     */
    interface OnTabClickListener {
        fun onTabClick(view: AppTabContainerView, id: Int)
    }

    /**
     * Null means clicks are accepted but nothing is notified.
     */
    var onTabClickListener: OnTabClickListener? = null
}
