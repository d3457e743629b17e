/*
 * Bottom-sheet overlay drawn inside the view tree: a full-size black dim view sits under a
 * bottom-anchored sheet frame. showContent measures the given view while it has no parent, picks a
 * scroll wrapper or a height cap, attaches it, then slides the sheet up while fading the dim in.
 * dismissAnimated reverses both animations and dismissNow skips them; each clears the content,
 * hides the container and fires onDismissListener. Every entry point cancels currentAnimator
 * before it changes contentShown or the sheet's children.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

/**
 * 模拟 BottomSheetDialog 外观与行为的 View。
 *
 * 直接作为子 View 使用，不依赖 Dialog / Window。
 *
 * 特性：
 * - 半透明遮罩背景（可配置 dimAmount）
 * - 底部面板从下往上弹出动画（300ms）
 * - 面板内容超过可用空间时自动包裹 NestedScrollView（可上下拖动）
 * - isCancelable=false 时拦截落在面板上方区域的按下事件，不关闭面板
 * - 提供 [dismissAnimated] 方法支持外部主动关闭
 */
class InlineBottomSheetContainer(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Explicit two-argument overload so that XML inflation finds a (Context, AttributeSet)
     * constructor; Kotlin default arguments alone generate no such Java overload.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /** 半透明遮罩的透明度 0~1，默认 0.75 */
    var dimAmount: Float = 0.75f

    /** 是否允许点击遮罩关闭面板 */
    var cancelable: Boolean = true

    /** 关闭后的回调 */
    var onDismissListener: (() -> Unit)? = null

    /** 是否已显示内容（外部可安全检查） */
    val isContentShown: Boolean get() = contentShown

    /** 半透明遮罩 */
    private val dimView: View = View(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(Color.BLACK)
        // Starts fully transparent; the open animation raises alpha to dimAmount, for example from
        // 0 to 0.75.
        alpha = 0f
        setOnClickListener {
            if (cancelable) dismissAnimated()
        }
    }

    /** 底部面板容器 */
    private val sheetLayout: FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
    }

    private var currentAnimator: AnimatorSet? = null
    /**
     * Set true as soon as content is attached, before the open animation runs, and false only once
     * a dismiss finishes.
     */
    private var contentShown = false
    private var contentView: View? = null

    init {
        // Hidden until showContent is called; both dismiss paths return it to GONE.
        visibility = GONE
        // Consumes the taps intercepted over the dim area.
        isClickable = true
        // Added before sheetLayout so that the sheet draws above the dim and receives touches
        // first.
        addView(dimView)
        addView(sheetLayout)
    }

    /**
     * 在面板内展示 [content]。
     *
     * 若面板原本已显示，会立即移除旧 view
     * 并走一遍完整的打开动画（Y: sheetHeight → 0，Alpha: 0 → dimAmount）。
     *
     * 该方法会先对未 attach 的 [content] 做一次 measure 检测高度，再 attach。
     */
    fun showContent(content: View) {
        // 已显示时先硬清理旧 content，后续继续走打开动画
        if (contentShown) {
            sheetLayout.removeAllViews()
        }

        // Cancelling a running dismiss fires its end callback, which clears the old content and
        // calls the previous dismiss listener before the new view goes in.
        currentAnimator?.cancel()
        sheetLayout.removeAllViews()
        (content.parent as? ViewGroup)?.removeView(content)

        // Before the first layout, width and height are 0, so the screen size stands in for the
        // available space.
        val parentHeight = if (height > 0) height else resources.displayMetrics.heightPixels

        // 只读 measure pass：The content still has no parent during this measure.
        val availableWidth = if (width > 0) width else resources.displayMetrics.widthPixels
        // AT_MOST width with UNSPECIFIED height yields the content's full natural height within
        // the available width.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentHeightFull = content.measuredHeight
        // Example: with parentHeight 1000 and content measuring 1400, a plain layout gets wrapped
        // in a scroll view, while a ScrollView is added directly but capped at 1000; content
        // measuring 600 simply wraps.
        val shouldScroll = contentHeightFull > parentHeight &&
                content !is ScrollView && content !is NestedScrollView

        if (shouldScroll) {
            // 父容器提供拖动能力，避免与子 ScrollView 嵌套
            val scrollView = NestedScrollView(context).apply {
                isFillViewport = false
                overScrollMode = View.OVER_SCROLL_NEVER
                clipToPadding = false
                addView(
                    content,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
            }
            val sv = scrollView
            // The wrapper takes exactly the available height so its child can scroll inside it.
            sheetLayout.addView(sv, LayoutParams(LayoutParams.MATCH_PARENT, parentHeight))
            contentView = sv
        } else {
            // attach 前一次性设置正确的 LayoutParams（宽 MATCH_PARENT，自带滚动且超高时限高，否则包裹）
            val layoutHeight = if ((content is ScrollView || content is NestedScrollView) &&
                contentHeightFull > parentHeight
            ) parentHeight else LayoutParams.WRAP_CONTENT
            sheetLayout.addView(
                content,
                LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight)
            )
            contentView = content
        }

        // Show with open animation: sliding up
        visibility = VISIBLE
        contentShown = true
        // Deferred until after layout so that sheetLayout.height reflects the newly attached
        // content.
        sheetLayout.post {
            // Falls back to half the screen, e.g. 1200 px on a 2400 px display, if the sheet has
            // not been laid out yet.
            val height = sheetLayout.height.toFloat()
                .takeIf { it > 0 }
                ?: resources.displayMetrics.heightPixels * 0.5f

            // Moves the sheet below its rest position before the animator starts, so the first
            // frame does not show it already in place.
            sheetLayout.translationY = height

            val dimAnimator = ObjectAnimator.ofFloat(dimView, ALPHA, 0f, dimAmount)
            val panelAnimator = ObjectAnimator.ofFloat(sheetLayout, TRANSLATION_Y, height, 0f)

            val aniSet = AnimatorSet().apply {
                playTogether(dimAnimator, panelAnimator)
                duration = 300
                interpolator = DecelerateInterpolator(1.5f)
            }
            aniSet.start()
            currentAnimator = aniSet
        }
    }

    /**
     * 关闭面板（带下滑动画）。
     * 动画结束后触发 [onDismissListener]。
     */
    fun dismissAnimated() {
        if (!contentShown) return

        currentAnimator?.cancel()

        val height = sheetLayout.height.toFloat().takeIf { it > 0 }
            ?: resources.displayMetrics.heightPixels * 0.5f

        // Starts from the current alpha and offset, so dismissing during the open animation
        // continues from where it is.
        val dimAnimator = ObjectAnimator.ofFloat(dimView, ALPHA, dimView.alpha, 0f)
        val panelAnimator = ObjectAnimator.ofFloat(sheetLayout, TRANSLATION_Y, sheetLayout.translationY, height)

        // The listener is taken and cleared up front, so it runs at most once even if another
        // dismiss cancels this animation.
        val listener = onDismissListener
        onDismissListener = null

        val aniSet = AnimatorSet().apply {
            playTogether(dimAnimator, panelAnimator)
            duration = 300
            interpolator = DecelerateInterpolator(1.5f)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // State is reset before the listener runs, so the listener already sees
                    // isContentShown as false.
                    visibility = GONE
                    sheetLayout.removeAllViews()
                    contentView = null
                    contentShown = false
                    listener?.invoke()
                }
            })
        }
        aniSet.start()
        currentAnimator = aniSet
    }

    /**
     * 立即关闭面板（无动画）。
     *
     * 与 [dismissAnimated] 的区别：跳过 300ms 关闭动画，直接重置属性并触发
     * [onDismissListener]。
     */
    fun dismissNow() {
        if (!contentShown) return

        currentAnimator?.cancel()
        dimView.alpha = 0f
        sheetLayout.translationY = 0f
        visibility = GONE
        sheetLayout.removeAllViews()
        contentView = null
        contentShown = false

        val listener = onDismissListener
        onDismissListener = null
        listener?.invoke()
    }

    /**
     * 拦截触屏事件。
     *
     * - isCancelable=false 时：若手指落在遮罩区域（sheetLayout 之外），消费事件
     *   防止点击穿透。
     * - isCancelable=true：遮罩区域由 dimView 的 OnClickListener 直接处理，
     *   面板区域或子 View 的事件正常传递，不拦截。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!cancelable && ev.action == MotionEvent.ACTION_DOWN) {
            // Uses the sheet's visual top: with top 800 and translationY 200 mid-animation,
            // touches above y 1000 count as the dim area.
            val sheetTop = sheetLayout.top + sheetLayout.translationY.toInt()
            if (ev.y < sheetTop) {
                // 遮罩区域：直接拦截，不让事件穿透
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    companion object
}
