/*
 * A React Native modal that holds no children of its own: every child operation is forwarded to
 * the hostView inside a ModalHostLayout. showModal attaches that layout full-size to the activity
 * and sets up its swipe-back rules. dismiss animates it out, and only when the animation completes
 * is the close listener notified, the layout detached and the back callback removed. Registering
 * as a lifecycle listener makes every resume call showModal and host destruction call dismiss. The
 * back callback follows this view's own window attachment.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewStructure
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.uimanager.StateWrapper
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.view.qmui.SwipeBackLayout
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.warn

class ModalHostView(context: Context) : ViewGroup(context), LifecycleEventListener, TagProvider {

    interface OnRequestCloseListener {
        fun onRequestClose()
    }

    interface OnShowListener {
        fun onShow()
    }

    private val hostView = ModalHostLayout(context).apply {
        // When a swipe-back gesture finishes, the modal is dismissed with animated = false.
        setOnSwipeFinish {
            dismiss(false)
        }
    }
    val mHostView: ModalHostLayout
        get() = hostView

    /**
     * 是否允许通过返回键关闭
     */
    var canPressBack = false

    private var onRequestCloseListener: OnRequestCloseListener? = null
    private var onShowListener: OnShowListener? = null

    /**
     * Read only in showModal. "leftToRight" selects LEFT_TO_RIGHT; any other value, null included,
     * selects RIGHT_TO_LEFT.
     */
    var swipeMoveDirection: String? = null
    /**
     * When false, resolveSwipeBackAction returns 0 for every touch.
     */
    var canSwipeBack: Boolean = true

    init {
        (context as ReactContext).addLifecycleEventListener(this)
    }

    /**
     * Created enabled, so while it is registered it consumes each back press; with canPressBack
     * false the press is swallowed and nothing happens.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (canPressBack) {
                dismiss(true)
            }
        }
    }

    /**
     * Descends to the topmost child under (x, y), checking from the last index to the first and
     * translating the point into each child's coordinates. For example, (50, 200) over a child at
     * left 0, top 100 recurses with (50, 100). The first ScrollView reached decides: true only if
     * scrollY <= 0. A point over no child, or a non-ViewGroup, yields true. Bounds are strict, so
     * a point on a child's edge matches no child.
     */
    private fun canSwipeAt(v: View, x: Float, y: Float): Boolean {
        if (v is ViewGroup) {
            if (v is ScrollView) {
                return v.scrollY <= 0
            }
            val childCount = v.childCount
            for (i in childCount - 1 downTo 0) {
                val child = v.getChildAt(i)
                if (x > child.left && x < child.left + child.width && y > child.top && y < child.top + child.height) {
                    return canSwipeAt(child, x - child.left, y - child.top)
                }
            }
        }
        return true
    }

    private fun hideWithAnimation(animated: Boolean) {
        UiThreadUtil.assertOnUiThread()
        // The close listener runs before the layout is detached from its parent.
        hostView.dismissView(animated) {
            onRequestCloseListener?.onRequestClose()
            mHostView.parent.let {
                if (it is ViewGroup) {
                    it.removeView(mHostView)
                }
            }
            unregisterBackCallback()
        }
    }

    /**
     * Removing first keeps the callback registered at most once across repeated attaches. It is
     * only added for an AppCompatActivity.
     */
    private fun registerBackCallback() {
        backPressCallback.remove()
        if (hostView.isDestroyed()) {
            return
        }
        val activity = getCurrentActivity()
        if (activity is AppCompatActivity) {
            (activity as? ComponentActivity)
                ?.onBackPressedDispatcher
                ?.addCallback(backPressCallback)
        }
    }

    private fun getCurrentActivity(): Activity? {
        // Falls back to ImeActivityManager when the React context has no current activity.
        return (this.context as ReactContext).currentActivity
            ?: ImeActivityManager.findTopActivity()
    }

    private fun unregisterBackCallback() {
        backPressCallback.remove()
    }

    override fun addChildrenForAccessibility(outChildren: ArrayList<View>) {
    }

    /**
     * Adds, lookups, counts and removals all act on the inner hostView, so React Native's view of
     * this node's children is that inner list.
     */
    override fun addView(child: View, index: Int) {
        UiThreadUtil.assertOnUiThread()
        hostView.hostView.addView(child, index)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        return false
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun dispatchProvideStructure(structure: ViewStructure) {
        hostView.hostView.dispatchProvideStructure(structure)
    }

    fun setActivityFullscreen(fullscreen: Boolean) {
        val activity = this.getCurrentActivity()
        // Only a HostActivity reacts; any other activity ignores the request.
        if (activity != null && activity is HostActivity) {
            activity.setStatusBarHidden(fullscreen, 0, null)
        }
    }

    override fun getChildAt(index: Int): View {
        return hostView.hostView.getChildAt(index)
    }

    override fun getChildCount(): Int {
        return hostView.hostView.childCount
    }

    override val TAG: String get() {
        return "WBReactModalHostView"
    }

    /**
     * 隐藏ModalHostView
     *
     * @param animated 是否需要动画
     */
    fun dismiss(animated: Boolean) {
        (context as ReactContext).removeLifecycleEventListener(this)
        // The lifecycle listener has already been removed, so a later resume cannot call showModal
        // and re-show the modal.
        hideWithAnimation(animated)
    }

    fun showModal() {
        UiThreadUtil.assertOnUiThread()
        // Silently does nothing without an AppCompatActivity.
        val activity = this.getCurrentActivity() as? AppCompatActivity ?: return
        if (hostView.isDestroyed()) {
            debug(this, "showOrUpdate this: ${hashCode()} isDestroyed")
            return
        }
        // Already attached, so repeated resumes are no-ops.
        if (hostView.parent != null) {
            debug(this, "showOrUpdate this: ${hashCode()} mHostView.parent != null")
            return
        }
        // Prefers the dedicated modal container, then the content frame, and gives up if neither
        // is a FrameLayout.
        var contentView =
            activity.findViewById<View>(HldResourceIds.rn_modal_root_container_id) as? FrameLayout
                ?: activity.findViewById<View>(android.R.id.content) as? FrameLayout
                ?: return
        hostView.swipeBackLayout.setCallback(object : SwipeBackLayout.SwipeBackCallback {
            override fun resolveSwipeBackAction(
                v: SwipeBackLayout,
                state: SwipeBackLayout.SwipeState,
                x: Float, y: Float, dx: Float, dy: Float,
                touchSlop: Float
            ): Int {
                if (!canSwipeBack) {
                    return 0
                }
                var action = 0
                // The left-edge test wins over the downward one. With touchSlop 8, a 20 dp edge of
                // 40 px, x = 10 and dx = 12, the action is 1. With x = 100 and dy = 12 over
                // content scrolled to the top, the action is 3. Every other case stays 0.
                if (x < DpUtil.viewDpToPx(v, 20) && dx >= touchSlop) {
                    action = 1 // 仅拦截左侧20dp内的滑动
                } else if (dy > touchSlop && canSwipeAt(v, x, y)) {
                    action = 3 // 向下滑动且触点处的内容已滚动到顶部
                }
                return action
            }

            override fun onRequestLayoutTooFrequent(times: Int, time: Long) {
                warn(this@ModalHostView, "requestLayout is too frequent(requestLayout ${times}times within ${time}ms")
            }
        })
        hostView.swipeBackLayout.setViewMoveAction(
            if (swipeMoveDirection == "leftToRight")
                SwipeBackLayout.LEFT_TO_RIGHT
            else
                SwipeBackLayout.RIGHT_TO_LEFT
        )

        // -1 is MATCH_PARENT for both sides. onAttached is called after the layout is in the
        // hierarchy, and onShow last.
        contentView.addView(hostView, FrameLayout.LayoutParams(-1, -1))
        hostView.onAttached()

        onShowListener?.onShow()
    }

    /**
     * 设置View的布局参数
     *
     * @param width           目标宽
     * @param height          目标高
     */
    fun applyLayout(node: StateWrapper?, width: Int, height: Int) {
        // State and size go straight to the inner hostView; this view lays out nothing itself.
        this.hostView.hostView.updateState(node, width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ties back handling to this view's own window attachment, not to the modal layout's.
        registerBackCallback()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterBackCallback()
    }

    override fun onHostDestroy() {
        dismiss(true)
    }

    override fun onHostPause() {
    }

    override fun onHostResume() {
        showModal()
    }

    /**
     * Left empty because children are positioned inside the ModalHostLayout.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    override fun removeView(view: View) {
        UiThreadUtil.assertOnUiThread()
        hostView.hostView.removeView(view)
    }

    override fun removeViewAt(index: Int) {
        UiThreadUtil.assertOnUiThread()
        // The index is resolved through getChildAt, so it refers to the inner hostView's children.
        val child = getChildAt(index)
        hostView.hostView.removeView(child)
    }

    fun setAnimationType(animationType: String?) {
        hostView.setAnimationType(animationType)
    }

    fun setEventDispatcher(eventDispatcher: EventDispatcher) {
        hostView.hostView.setEventDispatcher(eventDispatcher)
    }

    fun setInputAction(dpAction: Int) {
        // Positive values are treated as dp and converted to px; zero and negatives pass through
        // unchanged.
        hostView.setInputAction(if (dpAction > 0) dpToPx(dpAction) else dpAction)
    }

    fun setMask(showMask: Boolean) {
        this.hostView.maskView.visibility = if (showMask) View.VISIBLE else View.GONE
    }

    fun setOnRequestCloseListener(listener: OnRequestCloseListener?) {
        onRequestCloseListener = listener
    }

    fun setOnShowListener(listener: OnShowListener?) {
        onShowListener = listener
    }

    fun setZIndex(zIndex: Int) {
        // Sets the elevation of the attached ModalHostLayout, not of this view.
        hostView.z = zIndex.toFloat()
    }
}
