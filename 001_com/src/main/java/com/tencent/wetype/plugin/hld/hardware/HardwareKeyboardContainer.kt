/*
 * A FrameLayout that hosts a candidate view and a small status view for hardware-keyboard input,
 * sizes and places both from the screen width and the default padding, and reports their combined
 * window area as a touch region. Key, toggle, code and flag events go to the candidate view only
 * while it is visible. The status view fades through one reused ValueAnimator, and an edit-view
 * click shows it for two seconds. showViews and hideViews pair the candidate view's show or hide
 * with detaching or attaching the status view.
 */
package com.tencent.wetype.plugin.hld.hardware

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.Region
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HardwareKeyboardContainer(context: Context) : FrameLayout(context) {
    private var animator: ValueAnimator? = null

    private val candidateViewLazy = lazy {
        CandidateView(context).apply {
            val lp = FrameLayout.LayoutParams(
                WxImeUIUtil.scaleDp(990),
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // The right margin is half the screen width not taken by the view; a screen width of
            // 1200 and a scaled width of 990 give 105.
            lp.setMargins(
                0,
                0,
                (KeyboardLayoutHelper.getScreenWidth() - WxImeUIUtil.scaleDp(990)) / 2,
                0
            )
            layoutParams = lp
        }
    }
    private val candidateView by candidateViewLazy

    private val statusViewLazy = lazy {
        HardwareStatusContainer(context).apply {
            // Puts the left edge so the 90-unit square ends 26 units before the right screen edge;
            // a width of 1200 with unscaled units gives 1084.
            val xOffset = KeyboardLayoutHelper.getScreenWidth() - WxImeUIUtil.scaleDp(90) -
                    WxImeUIUtil.scaleDp(26)
            val lp = FrameLayout.LayoutParams(
                WxImeUIUtil.scaleDp(90),
                WxImeUIUtil.scaleDp(90)
            )
            // The top margin is the default padding minus 360 units, capped at half the padding:
            // padding 600 gives 240 (cap 300), padding 400 gives 40 (cap 200), and padding below
            // 360 gives a negative margin.
            lp.setMargins(
                xOffset,
                (KeyboardLayoutHelper.getDefaultPadding() - WxImeUIUtil.scaleDp(90)
                        - WxImeUIUtil.scaleDp(270)).coerceAtMost(KeyboardLayoutHelper.getDefaultPadding() / 2),
                0,
                0
            )
            visibility = GONE
            layoutParams = lp
        }
    }
    private val statusView by statusViewLazy

    /**
     * Reading both delegates here runs both lazy blocks at construction. Adding statusView first
     * draws candidateView above it.
     */
    init {
        addView(statusView)
        candidateView.visibility = GONE
        addView(candidateView)
    }

    /**
     * Returns at once when the view is already in the requested state. With anim, alpha runs from
     * 0 to 1 when showing and from 1 to 0 when hiding over 500 ms. Without anim, only visibility
     * changes and alpha keeps its last value.
     */
    private fun animateStatusView(visible: Boolean, anim: Boolean) {
        val visibility = statusView.visibility == VISIBLE
        if (visibility == visible) return

        val executor = { value: Float, reverse: Boolean ->
            statusView.alpha = if (reverse) value else 1 - value
            Unit
        }

        if (anim) {
            if (null == animator) {
                animator = ValueAnimator.ofFloat(0f, 1f)
                animator?.interpolator = LinearInterpolator()
            }
            animator?.duration = 500
            // Clearing the old listeners stops callbacks from an earlier call, which captured an
            // older `visible`, from firing on this run.
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()

            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Sets the starting alpha: 0 when showing and 1 when hiding. When showing, the
                    // view becomes visible here so the fade-in can be seen.
                    executor(0f, visible)
                    if (visible) {
                        statusView.visibility = if (visible) VISIBLE else GONE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                // A cancelled run still snaps to the final alpha and visibility, as a normal end
                // does below.
                override fun onAnimationCancel(animation: Animator) {
                    executor(1f, visible)
                    statusView.visibility = if (visible) VISIBLE else GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    executor(1f, visible)
                    statusView.visibility = if (visible) VISIBLE else GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator?.addUpdateListener {
                executor(it.animatedValue as Float, visible)
            }
            animator?.start()
        } else {
            statusView.visibility = if (visible) VISIBLE else GONE
        }
    }

    /**
     * Builds the region in window coordinates from measured sizes. The candidate rect is empty
     * while that view is not visible, but the status rect is always added, whatever its
     * visibility.
     */
    fun getTouchRegion(): Region {
        val r1 = if (candidateView.visibility == VISIBLE) {
            val xy1 = IntArray(2)
            candidateView.getLocationInWindow(xy1)
            Rect(xy1[0], xy1[1],
                xy1[0] + candidateView.measuredWidth,
                xy1[1] + candidateView.measuredHeight)
        } else {
            Rect()
        }
        val xy = IntArray(2)
        statusView.getLocationInWindow(xy)
        val r2 = Rect(xy[0], xy[1],
            xy[0] + statusView.measuredWidth,
            xy[1] + statusView.measuredHeight)
        return Region().apply {
            set(r1)
            op(r2, Region.Op.UNION)
        }
    }

    /**
     * Returns false without calling the candidate view while it is not visible; otherwise its
     * result is passed through. The three handlers below follow the same rule.
     */
    fun onCandidateKey(keyCode: Int, press: Boolean): Boolean {
        return if (candidateView.visibility == VISIBLE) {
            candidateView.onKey(keyCode, press)
        } else {
            false
        }
    }

    fun onCandidateToggle(toggle: Boolean): Boolean {
        return if (candidateView.visibility == VISIBLE) {
            candidateView.onToggle(toggle)
        } else {
            false
        }
    }

    fun onCandidateCode(code: Int, input: Boolean): Boolean {
        return if (candidateView.visibility == VISIBLE) {
            candidateView.onCode(code, input)
        } else {
            false
        }
    }

    fun onCandidateFlag(flag: Boolean): Boolean {
        return if (candidateView.visibility == VISIBLE) {
            candidateView.onFlag(flag)
        } else {
            false
        }
    }

    fun isAnyViewVisible(): Boolean {
        return statusView.visibility == VISIBLE || candidateView.visibility == VISIBLE
    }

    // Briefly shows the status view, then hides it again.
    fun onEditViewClicked() {
        ViewScopes.getViewScope(this).launch {
            // Does nothing while the candidate view is visible, so the status view never appears
            // over it.
            if (candidateView.visibility == VISIBLE) return@launch
            ConcurrencyShare
                .getMainInstance()
                .cancelPreviousThenRun("enterAndExitStatusViewAnimation") {
                    animateStatusView(true, false)
                    // delay suspends the coroutine without blocking the main thread, so input
                    // keeps flowing during the two seconds.
                    delay(2000L)
                    animateStatusView(false, false)
                }
        }
    }

    fun hideViews() {
        candidateView.hide()
        statusView.attachToHost()
    }

    fun showViews() {
        candidateView.show()
        statusView.detachFromHost()
    }

    /**
     * The same three values go to both views, so they stay aligned with one touchable area.
     */
    fun updateLayout(touchableTop: Int, touchableRegionHeight: Int, bottomSafeHeight: Int) {
        candidateView.updateLayout(touchableTop, touchableRegionHeight, bottomSafeHeight)
        statusView.updateMask(touchableTop, touchableRegionHeight, bottomSafeHeight)
    }
}
