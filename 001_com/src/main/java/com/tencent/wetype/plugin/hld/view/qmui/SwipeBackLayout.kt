/*
 * Drives the swipe with a small state machine in the touch path. onInterceptTouchEvent records the
 * touch-down point and, while Idle, asks the callback on every move for an action; a non-zero
 * answer switches to Dragging and takes the gesture from the children. onTouchEvent then moves the
 * first child with the finger and, on release, animates it off the layout or back, staying in
 * Settling until that animation ends. Separately, requestLayout counts its calls in one-second
 * windows and tells the callback when a window passes the limit.
 */
package com.tencent.wetype.plugin.hld.view.qmui

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A layout whose content can be swiped away. The callback decides, from the touch-down point and
 * the distance moved, whether a gesture drags the content: 1 horizontally, 3 downward, 0 not at
 * all. Dragged past a third of the layout's size, the content leaves and onSwipeFinish runs;
 * otherwise it springs back.
 */
class SwipeBackLayout(context: Context) : FrameLayout(context) {

    /**
     * Idle becomes Dragging when the callback picks an action, and Dragging becomes Settling on
     * release. Settling returns to Idle only in the animation's end action, so while it lasts no
     * new drag can start and touches go to the children.
     */
    enum class SwipeState { Idle, Dragging, Settling }

    interface SwipeBackCallback {
        /**
         * x and y are the touch-down point, not the current one, and dx and dy are measured from
         * it. The call repeats on every move while Idle, so the callback can return 0 until the
         * finger has gone past touchSlop.
         */
        fun resolveSwipeBackAction(
            v: SwipeBackLayout,
            state: SwipeState,
            x: Float, y: Float, dx: Float, dy: Float,
            touchSlop: Float
        ): Int

        /**
         * times is the count that crossed the limit (101) and time the milliseconds since its
         * window opened.
         */
        fun onRequestLayoutTooFrequent(times: Int, time: Long)
    }

    companion object {
        /**
         * Values for setViewMoveAction. Only LEFT_TO_RIGHT is tested for; any other value,
         * including the default RIGHT_TO_LEFT, takes the other branch in moveContent.
         */
        const val LEFT_TO_RIGHT = 1
        const val RIGHT_TO_LEFT = 2

        /**
         * Actions the callback may return. Any other non-zero value still starts a drag, but
         * moveContent moves nothing and the release springs the content back, since its
         * translationX stays 0.
         */
        private const val ACTION_HORIZONTAL = 1
        private const val ACTION_DOWNWARD = 3
        private const val LAYOUT_WINDOW_MS = 1000L
        private const val LAYOUT_TIMES_LIMIT = 100
    }

    /**
     * Runs after the leave animation ends, never after a spring-back.
     */
    var onSwipeFinish: (() -> Unit)? = null

    private var callback: SwipeBackCallback? = null
    private var viewMoveAction = RIGHT_TO_LEFT
    /**
     * Only handed to the callback; the layout does not compare distances with it itself.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private var state = SwipeState.Idle
    private var action = 0
    private var downX = 0f
    private var downY = 0f
    /**
     * Counter and start time of the current one-second requestLayout window.
     */
    private var layoutTimes = 0
    private var layoutWindowStart = 0L

    fun setCallback(callback: SwipeBackCallback?) {
        this.callback = callback
    }

    fun setViewMoveAction(action: Int) {
        viewMoveAction = action
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                action = 0
                // Clears a drag left over from an earlier gesture. Settling is kept, so a running
                // animation finishes undisturbed.
                if (state == SwipeState.Dragging) state = SwipeState.Idle
            }
            MotionEvent.ACTION_MOVE -> if (state == SwipeState.Idle) {
                // A null callback counts as 0, so without one nothing is ever dragged. Returning
                // true below makes the framework cancel the children's gesture and send the rest
                // to onTouchEvent.
                action = callback?.resolveSwipeBackAction(this, state, downX, downY, ev.x - downX, ev.y - downY, touchSlop) ?: 0
                if (action != 0) state = SwipeState.Dragging
            }
        }
        return state == SwipeState.Dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Outside a drag the layout acts as a plain FrameLayout.
        if (state != SwipeState.Dragging) return super.onTouchEvent(ev)
        // Only the first child moves; without one the gesture is not consumed.
        val content = getChildAt(0) ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveContent(ev.x - downX, ev.y - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                state = SwipeState.Settling
                // With a height of 600 the content leaves after more than 200 px downward; with a
                // width of 900 it leaves after more than 300 px to either side.
                val leave = if (action == ACTION_DOWNWARD) content.translationY > height / 3f
                else abs(content.translationX) > width / 3f
                val animator = content.animate()
                if (!leave) {
                    // A spring-back resets both axes, whichever one was dragged.
                    animator.translationX(0f).translationY(0f)
                } else if (action == ACTION_DOWNWARD) {
                    animator.translationY(height.toFloat())
                } else {
                    // The content leaves on the side it was dragged toward: a translationX of -350
                    // ends at -width.
                    animator.translationX(if (content.translationX < 0) -width.toFloat() else width.toFloat())
                }
                // The end action is the only place a settle returns to Idle and calls
                // onSwipeFinish.
                animator.withEndAction {
                    state = SwipeState.Idle
                    if (leave) onSwipeFinish?.invoke()
                }.start()
            }
        }
        return true
    }

    private fun moveContent(dx: Float, dy: Float) {
        val content = getChildAt(0) ?: return
        if (action == ACTION_DOWNWARD) {
            // Upward movement clamps to 0, so the content never rises above its place.
            content.translationY = dy.coerceAtLeast(0f)
        } else if (action == ACTION_HORIZONTAL) {
            // Only movement to the right (positive dx) moves the content: by dx in LEFT_TO_RIGHT
            // mode and by -dx otherwise. Movement to the left gives 0 in both modes.
            content.translationX = if (viewMoveAction == LEFT_TO_RIGHT) dx.coerceAtLeast(0f) else -dx.coerceAtLeast(0f)
        }
    }

    override fun requestLayout() {
        // The layout is always requested; the counting below only reports and never blocks it.
        super.requestLayout()
        val now = SystemClock.uptimeMillis()
        // More than 1000 ms after the window opened, a new window starts. layoutWindowStart begins
        // at 0, so the first call normally opens one.
        if (now - layoutWindowStart > LAYOUT_WINDOW_MS) {
            layoutWindowStart = now
            layoutTimes = 0
        }
        // The 101st call inside one window reports and restarts the count, so the callback hears
        // at most once per 101 calls.
        if (++layoutTimes > LAYOUT_TIMES_LIMIT) {
            callback?.onRequestLayoutTooFrequent(layoutTimes, now - layoutWindowStart)
            layoutWindowStart = now
            layoutTimes = 0
        }
    }
}
