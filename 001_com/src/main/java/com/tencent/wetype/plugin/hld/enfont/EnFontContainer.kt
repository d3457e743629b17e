/*
 * Shows a horizontally scrolling strip of English font samples in a rounded, toolbar-height panel,
 * with a close button on the right that calls EnFontMgr.show(false) and a separator just left of
 * it. buildLayout runs from init and stores the child views in nullable fields, which
 * refreshLayout, the animation code and setVisibility read later. animateVisibility makes the
 * panel grow out of, or shrink into, a 90dp box placed using the two callbacks, while cross-fading
 * the panel against the caller's alphaViews. finishAnimation then records the state in EnFontMgr
 * and runs the caller's callback, and scrolling raises EnFontMgr.exposureCount to the highest
 * last-visible item index seen.
 */
package com.tencent.wetype.plugin.hld.enfont

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarAdapter
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.applyMargins
import com.tencent.wetype.plugin.hld.utils.clearConstraints
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.setDelayedClick
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.view.setting.SettingAdapter2
import com.tencent.wetype.skin.utils.skinnable
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import ui.colorfilter.ColorFilterModel

class EnFontContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TagProvider {

    /**
     * Read once per animateVisibility call; a null callback or a result of 0 makes that call skip
     * the animation and finish at once.
     */
    var getCustomToolbarEnFontButtonMarginRightCallback: (() -> Int)? = null
    /**
     * A null callback counts as width 0, which still animates but shifts the target box by (0 -
     * 64dp) / 2.
     */
    var getCustomToolbarEnFontButtonWidthCallback: (() -> Int)? = null

    private var contentLayout: ConstraintLayout? = null
    private var closeContainer: ConstraintLayout? = null
    private var closeView: ImageView? = null
    private var separatorContainer: ConstraintLayout? = null
    private var separatorMask: ImageView? = null
    private var separatorDivider: ImageView? = null
    /**
     * Shared by the scale and translate interpolators; values above 1 decelerate more strongly
     * than the default factor of 1.
     */
    private val interpolatorFactor = 1.2f
    /**
     * Kept so that a later animateVisibility call or setVisibility can cancel the running motion.
     */
    private var animationSet: AnimationSet? = null
    private var valueAnimator: ValueAnimator? = null
    /**
     * Views faded opposite to the panel; kept so that setVisibility can restore their alpha to 1
     * when the panel is hidden, and then drop them.
     */
    private var alphaViews: List<View?>? = null
    private var recyclerView: RecyclerView? = null

    init {
        buildLayout()
    }

    override val TAG: String get() {
        return "WxIme.EnFontContainer"
    }

    /**
     * Reapplies the sizes, paddings and top margin that buildLayout set, so that current values
     * from AppConfig and KeyLayoutValues take effect.
     */
    fun refreshLayout() {
        val max1Dp = 1600.dp

        maxWidth = max1Dp
        contentLayout?.applyMargins(
            top = AppConfig.topMargin().dp,
            scale = 1.0
        )
        contentLayout?.setPadding(36.dp, 0, 0, 0)
        closeContainer?.setPadding(24.dp, 0, 32.dp, 0)
        KeyboardLayoutHelper.applyPadding(
            closeView,
            48.dp,
            48.dp
        )

        // Same values that buildLayout uses for the separator mask, divider and container.
        KeyboardLayoutHelper.applyPadding(separatorMask, 64.dp, KeyLayoutValues.separatorWidth().dp)
        KeyboardLayoutHelper.applyPadding(separatorDivider, 48.dp, 1)

        KeyboardLayoutHelper.applyPadding(separatorContainer, 64.dp, KeyLayoutValues.separatorWidth().dp)
        // This 40dp side padding is also subtracted twice in animateVisibility's availableWidth,
        // so the two must stay equal.
        setPadding(40.dp,
            0, 40.dp, 0)
        // trigger to adjust recyclerView contents
        val tmpAdapter = recyclerView?.adapter as? CustomToolbarAdapter
        // Runs only when the adapter is a CustomToolbarAdapter; otherwise the list is neither
        // adjusted nor scrolled.
        if (tmpAdapter != null) {
            tmpAdapter.adjustView()
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Setting VISIBLE goes through the overridden setVisibility, which cancels any earlier
     * animation and clears its listener so that the earlier finishAnimation does not run.
     * endCallback runs when the new motion ends, or right away when no margin is known.
     */
    fun animateVisibility(
        show: Boolean,
        alphaViews: List<View?>,
        endCallback: () -> Unit
    ) {
        warn("animationRender show:$show")
        this.visibility = View.VISIBLE
        this.alphaViews = alphaViews
        val expectedMarginRight = getCustomToolbarEnFontButtonMarginRightCallback?.let { it() } ?: 0
        val expectedWidth = getCustomToolbarEnFontButtonWidthCallback?.let { it() } ?: 0
        debugLazy { "animationRender $expectedMarginRight, $expectedWidth" }

        // A margin of 0, including one from a null callback, leaves nowhere to place the target
        // box, so the call logs and finishes immediately without animating.
        if (expectedMarginRight != 0) {

            animationSet?.cancel()

            // Set animation duration and interpolation
            val animationDuration = 150L
            // Create AnimationSet
            val animationSet = AnimationSet(true)
            // scale
            val availableWidth = KeyboardLayoutHelper.screenWidth() -
                    KeyboardLayoutHelper.alternativeWordMaxWidth().startInset -
                    KeyboardLayoutHelper.alternativeWordMaxWidth().endInset -
                    40.dp * 2
            // For example, with availableWidth 1000px and 90.dp at 90px, scaleX is 0.09, so the
            // panel is drawn 90dp wide; scaleY does the same against the toolbar height.
            val scaleX = 90.dp.toFloat() / availableWidth
            val scaleY = 90.dp.toFloat() / KeyLayoutValues.toolbarHeight.dp
            // ScaleAnimation pivots on the top-left corner by default, so the translation below
            // alone decides where the small box sits.
            val scaleAnimation = if (show) {
                ScaleAnimation(scaleX, 1f, scaleY, 1f)
            } else {
                ScaleAnimation(1f, scaleX, 1f, scaleY)
            }
            scaleAnimation.duration = animationDuration
            scaleAnimation.interpolator = DecelerateInterpolator(interpolatorFactor)
            animationSet.addAnimation(scaleAnimation)

            // translate
            val fromXDelta = availableWidth - expectedMarginRight - expectedWidth +
                    (expectedWidth - 64.dp) / 2
            // Centres the 90dp-tall box vertically in the toolbar; for example, a 110px toolbar
            // with 90px for 90.dp gives 10.
            val fromYDelta = (KeyLayoutValues.toolbarHeight.dp - 90.dp) / 2
            val translateAnimation = if (show) {
                TranslateAnimation(
                    fromXDelta.toFloat(),
                    0f,
                    fromYDelta.toFloat(),
                    0f
                )
            } else {
                TranslateAnimation(
                    0f,
                    fromXDelta.toFloat(),
                    0f,
                    fromYDelta.toFloat()
                )
            }
            translateAnimation.duration = animationDuration
            translateAnimation.interpolator = DecelerateInterpolator(interpolatorFactor)
            animationSet.addAnimation(translateAnimation)

            // Set animate listener
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    finishAnimation(show, alphaViews, endCallback)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            this.animationSet = animationSet

            val animation = animationSet
            // The scale and translation apply only to contentLayout, so this view's own 40dp
            // padding stays in place.
            contentLayout?.startAnimation(animation)

            valueAnimator?.cancel()
            // Set alpha animation
            val tmpValueAnimator = if (show) {
                ValueAnimator.ofFloat(1.0f, 0.0f)
            } else {
                ValueAnimator.ofFloat(0.0f, 1.0f)
            }
            tmpValueAnimator.duration = animationDuration
            tmpValueAnimator.interpolator = DecelerateInterpolator(0.8f)
            // The fade shares the 150ms duration but has no end listener; completion is driven
            // only by the AnimationSet.
            tmpValueAnimator.addUpdateListener { animation ->
                updateAlpha(alphaViews, animation)
            }
            valueAnimator = tmpValueAnimator
            tmpValueAnimator.start()
        } else {
            fatal("animationRender rightMargin == 0")
            finishAnimation(show, alphaViews, endCallback)
        }
    }

    /**
     * saveScrollPosition is posted so that the last visible position is read after the
     * RecyclerView has laid out the new position.
     */
    fun scrollTo(position: Int) {
        recyclerView?.scrollToPosition(position)
        recyclerView?.apply {
            post {
                saveScrollPosition()
            }
        }
    }

    /**
     * Runs from init; each call adds one more content panel to this view and points the view
     * fields at the newest one.
     */
    fun buildLayout() {
        // 限制最大宽度
        val max1Dp = 1600.dp
        maxWidth = max1Dp
        // 容器
        val cnt_layout = ConstraintLayout(context).apply {
            id = HldResourceIds.en_font_container_view
            setPadding(36.dp, 0, 0, 0)

            // 关闭按钮
            val con_layout = ConstraintLayout(context).apply {
                id = HldResourceIds.en_font_close_container
                val icon = ImageView(context).apply {
                    id = HldResourceIds.en_font_close_view
                    setImageResource(DrawableIds.icon_toolbar_close)
                    isSoundEffectsEnabled = false
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    // 使用皮肤系统
                    skinnable {
                        colorFilter(ColorFilterModel(AttrIds.ime_color_05, mode = PorterDuff.Mode.SRC_IN))
                    }
                    closeView = this
                }
                setPadding(24.dp, 0, 32.dp, 0)
                setDelayedClick {
                    EnFontMgr.show(false)
                }
                addView(
                    icon, ConstraintLayout.LayoutParams(48.dp, 48.dp)
                        .apply {
                            clearConstraints()
                        })
                closeContainer = this
            }
            // -1 is MATCH_PARENT and 0 is ConstraintLayout's PARENT_ID, so the close container
            // fills the height and sits against the end edge.
            addView(con_layout, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1).also {
                it.endToEnd = 0
            })

            // 英文字体 recyclerview
            val recycler_view = RecyclerView(context).apply {
                id = HldResourceIds.en_font_recyclerview
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = EnFontAdapter()
                itemAnimator = SettingAdapter2()
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(EnFontItemDecoration())
                clipToPadding = false
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val manager = layoutManager as LinearLayoutManager
                        val position = manager.findLastVisibleItemPosition()
                        // exposureCount only ever grows here: it keeps the highest last-visible
                        // index reached while scrolling.
                        if (position > EnFontMgr.exposureCount) {
                            EnFontMgr.exposureCount = position
                        }
                    }
                })
                recyclerView = this
            }
            // Width 0 is MATCH_CONSTRAINT, so the list stretches from the parent's start to the
            // close container's start.
            addView(recycler_view, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                clearConstraints()
                startToStart = 0
                endToStart = con_layout.id
            })

            // 分割线
            val sep_layout = ConstraintLayout(context).apply {
                id = HldResourceIds.en_font_separator_container
                val mask = ImageView(context).apply {
                    id = HldResourceIds.en_font_separator_mask
                    scaleType = ImageView.ScaleType.CENTER
                    separatorMask = this
                    // Inside apply, addView resolves to the separator container because ImageView
                    // has no addView. The mask is added first, so the divider draws over it, and
                    // both are pinned to the container's end.
                    addView(this, ConstraintLayout.LayoutParams(KeyLayoutValues.separatorWidth().dp, 64.dp).also {
                        it.clearConstraints()
                        it.endToEnd = 0
                    })
                }
                val divider = ImageView(context).apply {
                    id = HldResourceIds.en_font_separator_divider
                    skinnable {
                        backgroundAttr(AttrIds.ime_color_08)
                    }
                    separatorDivider = this
                    addView(this, ConstraintLayout.LayoutParams(1, 48.dp).also {
                        it.clearConstraints()
                        it.endToEnd = 0
                    })
                }
                separatorContainer = this
            }
            // The separator also ends at the close container's start, so it covers the tail of the
            // list instead of taking width from it.
            addView(
                sep_layout,
                ConstraintLayout.LayoutParams(KeyLayoutValues.separatorWidth().dp, 64.dp).apply {
                    clearConstraints()
                    endToStart = con_layout.id
                }
            )
            // 设置背景色
            skinnable {
                backgroundAttr(AttrIds.ime_icon_round_75_white_bg)
            }
            contentLayout = this
        }
        addView(
            cnt_layout,
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                KeyLayoutValues.toolbarHeight.dp
            ).apply {
                startToStart = 0
                topToTop = 0
                // Same top margin that refreshLayout reapplies.
                topMargin = AppConfig.topMargin().dp
            }
        )
        setPadding(40.dp,
            0, 40.dp, 0)
    }

    /**
     * Hands the list to the adapter only when it is an EnFontAdapter.
     */
    fun setFonts(list: List<EnFontItem>, isAnimation: Boolean) {
        val adapter = recyclerView?.adapter as? EnFontAdapter
        adapter?.setItems(list)
    }

    /**
     * Restores every alphaView to full opacity and records show before running the callback. When
     * hiding, setting GONE afterwards goes through setVisibility, which also resets the stored
     * alphaViews and forgets them.
     */
    private fun finishAnimation(
        show: Boolean,
        alphaViews: List<View?>,
        endCallback: () -> Unit
    ) {
        warn("onAnimationEnd show:$show")
        alphaViews.forEach { view ->
            view?.alpha = 1f
        }
        EnFontMgr.isShowing = show
        endCallback()
        if (show.not()) {
            this@EnFontContainer.visibility = View.GONE
        }
    }

    /**
     * For example, at a value of 0.25 the list, close button and panel sit at alpha 0.75, and
     * alphaViews at 0.25.
     */
    private fun updateAlpha(alphaViews: List<View?>, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        recyclerView?.alpha = 1f - value
        closeContainer?.alpha = 1f - value
        contentLayout?.alpha = 1f - value
        alphaViews.forEach { view ->
            view?.alpha = value
        }
    }

    private fun saveScrollPosition() {
        // Falls back to 0 when there is no LinearLayoutManager.
        val position = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        if (position > EnFontMgr.exposureCount) {
            EnFontMgr.exposureCount = position
        }
    }

    override fun setVisibility(visibility: Int) {
        // Scrolls back to the first font whenever the view stops being VISIBLE, so the strip
        // reopens at its start.
        if (visibility != View.VISIBLE) {
            recyclerView?.scrollToPosition(0)
        }
        super.setVisibility(visibility)
        debugLazy { "setVisibility $visibility" }
        contentLayout?.clearAnimation()
        // The listener is cleared before cancel so that cancelling does not fire onAnimationEnd
        // and rerun finishAnimation from inside setVisibility.
        animationSet?.apply {
            setAnimationListener(null)
            cancel()
        }
        valueAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        // Showing restores full opacity on the panel views; hiding instead restores the alphaViews
        // and drops them, since only animateVisibility sets them.
        if (visibility == View.VISIBLE) {
            contentLayout?.isVisible = true
            contentLayout?.alpha = 1f
            recyclerView?.isVisible = true
            recyclerView?.alpha = 1f
            closeContainer?.isVisible = true
            closeContainer?.alpha = 1f
        } else {
            alphaViews?.forEach {
                it?.alpha = 1f
            }
            alphaViews = null
        }
    }
}
