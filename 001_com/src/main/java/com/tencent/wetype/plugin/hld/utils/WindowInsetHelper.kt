/*
 * Applies system window insets to views, mostly as padding, and evens out behaviour that differs
 * before Android R. setWindowInsetHandler turns an InsetHandler into a compat listener, and
 * setOnApplyWindowInsetsListener wraps that listener in a WindowInsetsListener installed on the
 * view. Before R, the wrapper forwards raw insets to a callback kept under the animation-callback
 * tag, caches the last compat insets to spot repeated dispatches, and requests one more insets
 * pass after a change. On R and later, it only converts between platform and compat types.
 * computeAdjustedInsets trims the inset sides that the view's layout parameters say it does not
 * reach.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.tencent.wetype.plugin.resources.R

object WindowInsetHelper : TagProvider {
    interface InsetHandler {
        fun apply(view: View, insets: Insets)
    }

    class WindowInsetsListener(
        private val targetView: View,
        private val reuseLastInsets: Boolean,
        private val listener: OnApplyWindowInsetsListener
    ) : View.OnApplyWindowInsetsListener {
        /**
         * Last compat insets seen before R, compared by value to detect a repeated dispatch.
         */
        private var insets: WindowInsetsCompat? = null
        /**
         * Platform insets returned on the previous call, handed back as they are when
         * reuseLastInsets is set and the input repeats.
         */
        private var lastInsets: WindowInsets? = null

        override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            // get compat insets for current version.
            val value = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val isPreR = Build.VERSION.SDK_INT < Build.VERSION_CODES.R

            // dispatch to InsetsAnimation callback
            if (isPreR) WindowInsetHelper.invokeTagListener(insets, targetView)

            // Before R, a changed value triggers one extra requestApplyInsets after the listener
            // runs; an unchanged value clears this flag, so the chain of re-requests ends once the
            // insets settle.
            var request = true
            if (isPreR) {
                // insets unchanged since the last call.
                if (value == this.insets) {
                    if (reuseLastInsets) return lastInsets!!
                    request = false
                }
                // cache current insets.
                this.insets = value
            }
            // dispatch to insets listener
            val newInsets = listener.onApplyWindowInsets(v, value)
            // On R and later, no caching and no re-request take place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return newInsets.toWindowInsets()!!
            if (request) ViewCompat.requestApplyInsets(v)
            return newInsets.toWindowInsets().also { lastInsets = it }!!
        }
    }

    override val TAG: String
        get() = "WindowInsetHelper"

    /**
     * The four handlers differ only in which sides they copy into padding; the adjusted one first
     * trims sides through computeAdjustedInsets.
     */
    private val PADDING_ALL_HANDLER: InsetHandler = object : InsetHandler {
        override fun apply(view: View, insets: Insets) {
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }
    }

    private val PADDING_NO_BOTTOM_HANDLER: InsetHandler = object : InsetHandler {
        override fun apply(view: View, insets: Insets) {
            view.setPadding(insets.left, insets.top, insets.right, 0)
        }
    }

    private val PADDING_NO_TOP_HANDLER: InsetHandler = object : InsetHandler {
        override fun apply(view: View, insets: Insets) {
            view.setPadding(insets.left, 0, insets.right, insets.bottom)
        }
    }

    private val PADDING_ADJUSTED_HANDLER: InsetHandler = object : InsetHandler {
        override fun apply(view: View, insets: Insets) {
            val fixedInset = computeAdjustedInsets(view, insets)
            view.setPadding(fixedInset.left, fixedInset.top, fixedInset.right, fixedInset.bottom)
        }
    }

    private val CONSUMED_LISTENER = OnApplyWindowInsetsListener { v, insets ->
        consumeInsets(
            v,
            insets
        )
    }

    private val PASS_THROUGH_LISTENER = OnApplyWindowInsetsListener { v, insets ->
        passThroughInsets(
            v,
            insets
        )
    }

    /**
     * Any exception from the tagged callback is swallowed by runCatching, and a tag holding
     * another type is ignored through the safe cast.
     */
    private fun invokeTagListener(insets: WindowInsets, view: View) {
        runCatching {
            val callback = view.getTag(R.id.tag_window_insets_animation_callback) as? View.OnApplyWindowInsetsListener
            callback?.onApplyWindowInsets(view, insets)
        }
    }

    /**
     * The handler pads v, the view captured at registration, while fitsSystemWindows is read from
     * view, the one the insets were dispatched to; through setWindowInsetHandler both are the same
     * view. When fitsSystemWindows is false, nothing is padded and the insets pass on unchanged.
     */
    private fun applyInsetHandler(
        ignoreVisibility: Boolean,
        insetsType: Int,
        insetHandler: InsetHandler,
        v: View,
        consume: Boolean,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        if (view.fitsSystemWindows) {
            // With ignoreVisibility, the size is reported even while those bars are hidden, so the
            // padding stays the same whether or not they are shown.
            val m =
                if (ignoreVisibility) insets.getInsetsIgnoringVisibility(insetsType) else insets.getInsets(
                    insetsType
                )
            insetHandler.apply(v, m)
            // Consuming returns empty insets, so the children of the view receive none.
            if (consume) return WindowInsetsCompat.CONSUMED
        }
        return insets
    }

    private fun passThroughInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return insets
    }

    private fun consumeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * 计算调整后的插入值，用于根据视图位置动态调整系统栏插入。
     *
     * 此方法根据视图在父布局中的位置（通过其布局参数计算）调整系统栏插入。
     * 它首先检查视图的布局参数，并根据使用的布局类型（ConstraintLayout 或其他布局，如 FrameLayout）执行调整。
     * 然后计算调整后的插入值，这些值考虑了视图在父布局中的对齐方式和定位属性。
     *
     * @param view         要调整插入值的视图，其布局参数将被检查以确定插入值的调整方式。
     * @param insets       原始的系统栏插入值。
     * @return Insets      调整后的系统栏插入值，已根据视图的布局属性进行了适当调整。
     */
    fun computeAdjustedInsets(view: View, insets: Insets): Insets {
        var left = insets.left
        var top = insets.top
        var right = insets.right
        var bottom = insets.bottom
        val layoutParams = view.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // A wrap-content width pinned to one parent edge keeps only that edge's inset: with
            // Insets(10, 20, 30, 40) and leftToLeft set to the parent, the result is (10, 20, 0,
            // 40). A view constrained to both edges keeps only the left inset.
            if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (layoutParams.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                    right = 0
                } else if (layoutParams.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                    left = 0
                }
            }
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (layoutParams.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                    bottom = 0
                } else if (layoutParams.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                    top = 0
                }
            }
        } else {
            // Other parents fall back to gravity, and -1 (no gravity set, or not a FrameLayout) is
            // treated as top-left.
            var gravity =
                if (layoutParams is FrameLayout.LayoutParams) layoutParams.gravity else -1
            if (gravity == -1) gravity = Gravity.TOP or Gravity.LEFT
            // A full-width view keeps both side insets; otherwise a left or right gravity drops
            // the opposite side, and a centred gravity keeps both.
            if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                    Gravity.LEFT -> right = 0
                    Gravity.RIGHT -> left = 0
                }
            }
            if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.TOP -> bottom = 0
                    Gravity.BOTTOM -> top =
                        0
                }
            }
        }
        return Insets.of(left, top, right, bottom)
    }

    fun setWindowInsetHandler(
        v: View,
        insetsType: Int,
        insetHandler: InsetHandler,
        reuseLastInsets: Boolean,
        ignoreVisibility: Boolean,
        consume: Boolean
    ) {
        setOnApplyWindowInsetsListener(v, OnApplyWindowInsetsListener { view, insets ->
            applyInsetHandler(ignoreVisibility, insetsType, insetHandler, v, consume, view, insets)
        }, reuseLastInsets)
    }

    /**
     * Before R, the listener is also stored under a tag, and null clears it. A null listener
     * reinstalls the animation-callback tag directly; if that tag holds no listener, the
     * listener is simply removed.
     */
    fun setOnApplyWindowInsetsListener(
        v: View,
        listener: OnApplyWindowInsetsListener?,
        reuseLastInsets: Boolean
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            v.setTag(R.id.tag_on_apply_window_listener, listener)
        }
        if (listener == null) {
            // restore the listener stored in the tag
            v.setOnApplyWindowInsetsListener(
                v.getTag(R.id.tag_window_insets_animation_callback) as? View.OnApplyWindowInsetsListener
            )
            return
        }
        // Each call installs a fresh wrapper, so the cache used before R starts empty and any
        // earlier listener on v is replaced.
        v.setOnApplyWindowInsetsListener(WindowInsetsListener(v, reuseLastInsets, listener))
    }
}
