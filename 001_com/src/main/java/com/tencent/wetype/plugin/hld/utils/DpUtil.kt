/*
 * Gathers many one-line entry points that lead to a small set of conversions and view helpers, so
 * different names often give the same result. The design-scale conversions go through designScale.
 * The keyboard-scale ones go through scaleBySize, scaleByWidth, scaleByHeight and scaleRound.
 * Every color helper, including the drawable and background builders, resolves its id through the
 * one getColor. The layout-param helpers change only ConstraintLayout or margin params and leave
 * any other params type untouched. Nothing is cached: density, screen sizes and contexts are read
 * again on each call, so a rotation or display change shows up at the next call.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.HldResourceIds
import kotlin.math.roundToInt

/**
 * The view and size helpers of WxImeUIUtil.kt in object form, for callers that pass the view (or
 * the context) as first argument. Sizes: toPx, dpToPx and their siblings take the app's design
 * sizes (px of the 1080 px wide design) and give px at the screen's shorter side; fixedHeight and
 * dimensionOf turn dp into px at the screen density; the scale functions turn a design size into px at the keyboard's scale (scaleBySize and its
 * siblings). Colors: an attr id is resolved through the context's theme, a color id is read as a
 * resource.
 */
object DpUtil : TagProvider {

    /** A web view made ahead of time fills whatever container it is later put in. */
    fun applyWebViewParams(view: View) {
        // Any params the view already had, with their margins or constraints, are replaced by
        // plain ViewGroup params.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override val TAG = "WxIme.WxImeUIUtil"

    /**
     * Comes from the system resources rather than from a view's context, so a context with its own
     * display configuration does not change it.
     */
    private val density: Float get() = Resources.getSystem().displayMetrics.density
    private val appContext: Context get() = AppContext2.getContext()

    /**
     * A Double, so the division keeps its fraction; for example, a 720 px shorter side gives 720 /
     * 1080 ≈ 0.667.
     */
    private const val DESIGN_WIDTH = 1080.0
    /** px per design px: the screen's shorter side against the design's width. */
    val designScale: Double
        get() = Resources.getSystem().displayMetrics.let { minOf(it.widthPixels, it.heightPixels) / DESIGN_WIDTH }
    /**
     * Math.rint rounds to the nearest integer and sends halves to the even side: 30 at 0.667 gives
     * 20.0 and so 20, and 3 at a scale of 0.5 gives 1.5 and so 2.
     */
    private fun designToPx(size: Int): Int = Math.rint(size * designScale).toInt()

    // the app's sizes: design px (of the 1080 px wide design) to px at the screen's shorter side
    @JvmStatic fun dpToPx(dp: Int): Int = designToPx(dp)
    /**
     * Keeps the fraction: 31 at 0.667 gives about 20.67f, where the Int version would give 21.
     */
    @JvmStatic fun dpToPxFloat(dp: Number): Float = (dp.toDouble() * designScale).toFloat()
    fun dpToPx(view: View, dp: Int): Int = view.dpToPx(dp)
    /**
     * Unlike the Int overload, this uses the view's real screen density and truncates: 10.5f at
     * density 2.75 gives 28.875 and so 28.
     */
    fun dpToPx(view: View, dp: Float): Int = (dp * view.resources.displayMetrics.density).toInt()
    fun viewDpToPx(view: View, dp: Int): Int = view.dpToPx(dp)
    /**
     * dp, dp2px and every alias down to dpToPxOffset end in the design-scale conversion; none of
     * them uses the screen density.
     */
    @JvmStatic fun dp(dp: Int): Int = dpToPx(dp)
    fun dp2px(dp: Int): Int = dpToPx(dp)
    fun dp2pxFloat(dp: Int): Float = dpToPxFloat(dp)
    fun toPx(size: Int): Int = designToPx(size)
    fun toPxInt(dp: Int): Int = dpToPx(dp)
    fun px(dp: Int): Int = dpToPx(dp)
    fun dimen(dp: Int): Int = dpToPx(dp)
    fun dpToPxInt(dp: Int): Int = dpToPx(dp)
    fun dpToPxRaw(dp: Int): Int = dpToPx(dp)
    fun dpToPxAlt(dp: Int): Int = dpToPx(dp)
    fun dpToPxSafe(dp: Int): Int = dpToPx(dp)
    fun dpToPxSize(dp: Int): Int = dpToPx(dp)
    fun dpToPxOffset(dp: Int): Int = dpToPx(dp)
    // the candidate bar's fixed height (AppConfig.candidateBarHeight) is in dp
    fun dimensionOf(dp: Int): Int = (dp * density).toInt()
    /**
     * Truncates: 45 dp at density 2.625 is 118.125 and so 118 px.
     */
    fun fixedHeight(dp: Int): Int = (dp * density).toInt()
    /**
     * Another design-scale alias; despite its name, it applies no minimum.
     */
    fun minPx(dp: Int): Int = dpToPx(dp)
    @JvmStatic fun dpToPxRounded(dp: Int): Int = designToPx(dp)

    // px to dp
    fun toDp(context: Context, px: Int): Int = context.pxToDp(px).roundToInt()
    /**
     * Not rounded: 132 px at density 2.75 gives 48.0.
     */
    fun pxToDp(px: Int): Float = px / density

    // design size to px at the keyboard scale
    fun scaleDp(size: Int): Int = scaleBySize(size)
    fun scaledDp(view: View, size: Int): Int = scaleBySize(size)
    fun scaledPx(size: Int): Int = scaleBySize(size)
    fun scaledSize(size: Int): Int = scaleBySize(size)
    fun scaledDpToPx(size: Int): Int = scaleBySize(size)
    fun dpToPxScaled(size: Int): Int = scaleBySize(size)
    fun dpToPxScaledFloat(size: Int): Float = scaleBySize(size).toFloat()
    fun dpScaled(size: Int): Int = scaleBySize(size)
    fun dpLarge(size: Int): Int = scaleBySize(size)
    fun scaleUniform(size: Int): Int = scaleBySize(size)
    fun scaleWidth(size: Int): Int = scaleByWidth(size)
    fun toWidthPx(size: Int): Int = scaleByWidth(size)
    fun scaleHeight(size: Int): Int = scaleByHeight(size)
    fun toHeightPx(size: Int): Int = scaleByHeight(size)
    /**
     * The ratio goes to scaleRound unchanged, so the result follows that function's rounding.
     */
    fun scaleInt(value: Int, ratio: Double): Int = scaleRound(value, ratio)

    /**
     * Read through the application context's resources; Android rounds the dimension to whole px
     * and gives at least 1 px for a size that is not zero.
     */
    fun getResDimensionPixelSize(id: Int): Int = appContext.resources.getDimensionPixelSize(id)
    fun dimenToPx(id: Int): Int = getResDimensionPixelSize(id)
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    /**
     * Any orientation that is not landscape counts as portrait, including an undefined one.
     */
    fun isPortrait(): Boolean =
        appContext.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    /** The smaller of [maxPx] and the room left under the view's top on the screen. */
    fun fitHeight(view: View, maxPx: Int): Int {
        // After the call, location[1] holds the view's top edge in screen coordinates.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // For example, a 2400 px screen with the view's top at 1800 leaves 600, so a maxPx of 800
        // gives 600.
        val room = view.resources.displayMetrics.heightPixels - location[1]
        // When the top is at or below the screen's bottom, room is 0 or less and maxPx is returned
        // instead of 0.
        return if (room > 0) minOf(maxPx, room) else maxPx
    }

    /** The y offset at [fraction] of the list's height. */
    fun getFractionOffset(list: RecyclerView, fraction: Float): Int = (list.height * fraction).toInt()

    /** How many children show at least [minVisibleRatio] of their height inside the list. */
    fun countVisibleChildren(list: RecyclerView, minVisibleRatio: Float): Int {
        // Child coordinates are relative to the list, so the list's own visible band runs from 0
        // to its height.
        var count = 0
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            // Children with no height or that are not VISIBLE are never counted, so a 0 px child
            // cannot pass a ratio test of 0 ≥ 0.
            if (child.height <= 0 || child.visibility != View.VISIBLE) continue
            // This is the part of the child that lies inside the list. For a list 1000 px high and
            // a child from 900 to 1100, it is 1000 - 900 = 100.
            val shown = minOf(child.bottom, list.height) - maxOf(child.top, 0)
            // With a ratio of 0.5, that 200 px child needs 100 px and counts. A child lying fully
            // above the list, such as one from -300 to -100, gives -100 and never counts.
            if (shown >= child.height * minVisibleRatio) count++
        }
        return count
    }

    // colors
    @JvmStatic fun getColor(context: Context, id: Int): Int =
        if (context.resources.getResourceTypeName(id) == "attr") {
            val value = TypedValue()
            // The true argument follows references. When the attribute points at a color resource,
            // resourceId is set and the color is loaded from it; otherwise value.data already
            // holds the literal color.
            if (context.theme.resolveAttribute(id, value, true)) {
                if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
            } else Color.TRANSPARENT
        } else {
            // A plain color id is loaded directly; for a color state list, ContextCompat gives its
            // default color.
            ContextCompat.getColor(context, id)
        }
    /**
     * Every alias down to resolveColorRes reaches getColor, so each accepts both attr ids and
     * color ids.
     */
    fun getColor(view: View, id: Int): Int = getColor(view.context, id)
    fun getAttrColor(context: Context, id: Int): Int = getColor(context, id)
    fun getThemeColor(context: Context, id: Int): Int = getColor(context, id)
    fun resolveColor(context: Context, id: Int): Int = getColor(context, id)
    fun resolveColor(view: View, id: Int): Int = getColor(view.context, id)
    fun resolveAttrColor(context: Context, id: Int): Int = getColor(context, id)
    fun attributeToColor(context: Context, id: Int): Int = getColor(context, id)
    fun colorRes(context: Context, id: Int): Int = getColor(context, id)
    fun colorValue(context: Context, id: Int): Int = getColor(context, id)
    fun getColorValue(context: Context, id: Int): Int = getColor(context, id)
    fun getSkinColor(context: Context, id: Int): Int = getColor(context, id)
    fun resolveColorRes(context: Context, id: Int): Int = getColor(context, id)

    /** A rectangle in the color [id] with corners of [radius] px (scaled when [scale]). */
    fun getRoundDrawable(view: View, id: Int, radius: Int, scale: Boolean): Drawable =
        GradientDrawable().apply {
            setColor(getColor(view.context, id))
            // The radius is in px, keyboard-scaled only when scale is true.
            cornerRadius = (if (scale) scaleBySize(radius) else radius).toFloat()
        }
    fun createSkinDrawable(view: View, id: Int, radius: Int, scale: Boolean): Drawable =
        getRoundDrawable(view, id, radius, scale)
    /**
     * Each call builds a new rectangle without rounded corners, filled with the resolved color.
     */
    fun getDrawable(context: Context, id: Int): Drawable = GradientDrawable().apply { setColor(getColor(context, id)) }
    fun getKeyboardBackground(view: View, transparent: Boolean): Int = view.getKeyboardBackgroundRes(transparent)
    fun getBackgroundColor(view: View, transparent: Boolean): Int = view.getKeyboardBackgroundRes(transparent)
    /**
     * The background id from the view is resolved through getColor, so an attr id or a color id
     * both work.
     */
    fun skinBackground(view: View, transparent: Boolean): Drawable =
        getDrawable(view.context, view.getKeyboardBackgroundRes(transparent))

    /** Fills the view's background with the color [id] at [alpha] percent, corners kept. */
    fun setBackgroundColor(view: View, id: Int, alpha: Int, keepCorners: Boolean) {
        val color = getColor(view.context, id)
        // The alpha is a percent of the color's own alpha, with integer division: an opaque color
        // (255) at 40 gives 255 × 40 / 100 = 102.
        val faded = Color.argb(Color.alpha(color) * alpha / 100, Color.red(color), Color.green(color), Color.blue(color))
        val background = view.background as? GradientDrawable
        // Corners survive only when keepCorners is set and the background is already a
        // GradientDrawable, whose fill is then changed in place. Otherwise the whole background
        // becomes a plain color.
        if (keepCorners && background != null) background.setColor(faded) else view.setBackgroundColor(faded)
    }

    fun setCornerRadius(view: View, radius: Int, scale: Boolean) {
        // Any background that is not a GradientDrawable is replaced by a new, unfilled one, so its
        // earlier look is lost.
        val drawable = (view.background as? GradientDrawable) ?: GradientDrawable().also { view.background = it }
        drawable.cornerRadius = (if (scale) scaleBySize(radius) else radius).toFloat()
    }

    // visibility and parents
    fun gone(view: View) = view.gone()
    fun hide(view: View) = view.gone()
    fun hideView(view: View) = view.gone()
    fun hideLayout(view: View) = view.gone()
    fun setGone(view: View) = view.gone()
    fun visible(view: View) = view.visible()
    fun show(view: View) = view.visible()
    fun showView(view: View) = view.visible()
    fun showTip(view: View) = view.visible()
    fun setVisibleIf(view: View, condition: () -> Boolean) = view.setVisibilityByCondition(condition)
    fun removeFromParent(view: View) = view.removeParent()
    fun detachFromParent(view: View) = view.removeParent()
    fun removeSelf(view: View) = view.removeParent()
    fun removeAllChildren(group: ViewGroup) = group.removeAllViewsCatch()
    fun bringToTop(view: View) = view.bringToFront()
    fun refreshLayout(view: View) = view.requestLayout()
    fun refreshAttached(view: View) {
        view.requestLayout()
        view.invalidate()
    }
    fun showPressState(view: View) {
        view.isPressed = true
    }
    fun logChildren(group: ViewGroup, tag: String) = group.printGroupTree(tag)
    fun logViewState(view: View, tag: String) = view.printViewParent(tag)

    /** Outlines the view with a 1 px red border, to show which views report exposure. */
    fun showReportBorder(view: View) {
        // The stroke is 1 px, unscaled. It takes the place of any foreground the view had.
        view.foreground = GradientDrawable().apply { setStroke(1, Color.RED) }
    }

    // a freshly made view gets its own id, so constraints can point at it
    fun ensureViewId(view: View) = view.assignViewId()
    /**
     * Each of these names down to initRootLayout only assigns the view an id. None of them changes
     * style, padding or layout params.
     */
    fun initView(view: View) = view.assignViewId()
    fun prepareView(view: View) = view.assignViewId()
    fun resetView(view: View) = view.assignViewId()
    fun resetViewDefaults(view: View) = view.assignViewId()
    fun resetViewStyle(view: View) = view.assignViewId()
    fun applyBaseStyle(view: View) = view.assignViewId()
    fun applyTextStyle(view: View) = view.assignViewId()
    fun applyTitleStyle(view: View) = view.assignViewId()
    fun prepareTextView(view: View) = view.assignViewId()
    fun finishTextView(view: View) = view.assignViewId()
    fun snapCorePadding(view: View) = view.assignViewId()
    fun initRootLayout(view: View) = view.assignViewId()

    // layout params: pin a ConstraintLayout child to its parent's edges
    private fun ViewGroup.LayoutParams.constraints(block: ConstraintLayout.LayoutParams.() -> Unit) {
        (this as? ConstraintLayout.LayoutParams)?.block()
    }
    /**
     * Each helper in this group runs resetAllConstraints on ConstraintLayout params and does
     * nothing to other params types. The params are changed in place and are not set on the view
     * again.
     */
    fun constrainToParent(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun setFullSizeConstraints(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun fillParentLayout(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun setMatchConstraint(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun alignToParent(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun centerInParent(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun applyDefaultParams(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun applyDefaultLayoutParams(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun applyLayoutParams(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun applyLayoutDefaults(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun setupParams(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun initLayoutParams(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun initWrapLayoutParams(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun resetLayoutParams(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    fun configureTitleLayout(params: ViewGroup.LayoutParams) = params.constraints { resetAllConstraints() }
    /**
     * These helpers reset only the vertical constraints, leaving the horizontal ones as they were.
     */
    fun centerVertically(params: ViewGroup.LayoutParams) = params.constraints { resetVerticalConstraints() }
    fun alignParentVertical(params: ViewGroup.LayoutParams) = params.constraints { resetVerticalConstraints() }
    fun initIconLayoutParams(params: ViewGroup.LayoutParams) = params.constraints { resetVerticalConstraints() }
    fun configureIconLayout(params: ViewGroup.LayoutParams) = params.constraints {
        // Besides the vertical reset, the view's start edge is tied to the parent's start.
        resetVerticalConstraints()
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    }
    fun centerHorizontally(params: ViewGroup.LayoutParams) = params.constraints { resetHorizontalConstraints() }
    fun applyHorizontalLayoutDefaults(params: ViewGroup.LayoutParams) = params.constraints { resetHorizontalConstraints() }
    /**
     * Only margin params are changed; any other params type is skipped.
     */
    fun setLayoutMargins(params: ViewGroup.LayoutParams, margin: Int) {
        (params as? ViewGroup.MarginLayoutParams)?.setMarginsAll(margin)
    }

    // sizes, margins, paddings and text in design units (scaled when asked)
    private fun size(value: Int, scale: Boolean) = if (scale) scaleBySize(value) else value
    fun setSize(view: View, width: Int, height: Int, scale: Boolean) {
        // A view without params gets new 0 × 0 params, so both sizes always end up set. Setting
        // them on the view again asks for a new layout.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        // With scale false, the values are used as px unchanged, so layout constants such as
        // MATCH_PARENT pass through.
        params.width = size(width, scale)
        params.height = size(height, scale)
        view.layoutParams = params
    }
    fun setMargins(
        view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null,
        scale: Boolean = false,
    ) {
        // Views whose params are not margin params are left as they are.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Left and right are written as start and end margins, so on a right-to-left layout the
        // left value ends up on the right. A null argument keeps that margin.
        left?.let { params.marginStart = size(it, scale) }
        top?.let { params.topMargin = size(it, scale) }
        right?.let { params.marginEnd = size(it, scale) }
        bottom?.let { params.bottomMargin = size(it, scale) }
        view.layoutParams = params
    }
    fun setMarginsDp(view: View, start: Int, end: Int, scale: Number) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The design size is first turned into px at the screen's shorter side, then multiplied by
        // scale through scaleRound: for example, 30 on a 720 px screen gives 20 before the ratio.
        params.marginStart = scaleRound(dpToPx(start), scale.toDouble())
        params.marginEnd = scaleRound(dpToPx(end), scale.toDouble())
        view.layoutParams = params
    }
    fun setMarginPx(view: View, startRes: Int, endRes: Int, matchScale: Number) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Here the starting px comes from dimension resources, not from design sizes, before the
        // same scaleRound step.
        params.marginStart = scaleRound(view.resources.getDimensionPixelSize(startRes), matchScale.toDouble())
        params.marginEnd = scaleRound(view.resources.getDimensionPixelSize(endRes), matchScale.toDouble())
        view.layoutParams = params
    }
    /**
     * Each padding that is given is keyboard-scaled, and each null keeps the view's current
     * relative padding on that side.
     */
    fun updatePaddings(
        view: View, paddingStart: Int? = null, paddingTop: Int? = null, paddingEnd: Int? = null,
        paddingBottom: Int? = null,
    ) = view.setPaddingRelative(
        paddingStart?.let { scaleBySize(it) } ?: view.paddingStart,
        paddingTop?.let { scaleBySize(it) } ?: view.paddingTop,
        paddingEnd?.let { scaleBySize(it) } ?: view.paddingEnd,
        paddingBottom?.let { scaleBySize(it) } ?: view.paddingBottom,
    )
    fun setTextSize(view: TextView, size: Int, incremental: Boolean) {
        // The size goes in as px; the incremental flag only decides whether it is keyboard-scaled
        // first.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size(size, incremental).toFloat())
    }

    // clicks: debounced, with the key sound and vibration
    fun setThrottledClick(view: View, clickMode: Int = 1, block: (View) -> Unit) =
        view.onClickWithSoundAndVibrate(soundType = clickMode, block = block)
    /**
     * clickType is passed on as the sound type, and it is 1 when left out.
     */
    fun setOnSafeClickListener(view: View, clickType: Int = 1, block: (View) -> Unit) =
        view.onClickWithSoundAndVibrate(soundType = clickType, block = block)
    /**
     * These helpers pass no sound type, so the extension's own default applies.
     */
    fun setClickListener(view: View, clickCallBack: (View) -> Unit) = view.onClickWithSoundAndVibrate(block = clickCallBack)
    fun setDebounceClickListener(view: View, block: (View) -> Unit) = view.onClickWithSoundAndVibrate(block = block)
    fun setDebouncedClickListener(view: View, block: (View) -> Unit) = view.onClickWithSoundAndVibrate(block = block)
    fun setClickFilter(view: View, block: (View) -> Unit) = view.onClickWithSoundAndVibrate(block = block)
    fun setClickHandler(view: View, block: (View) -> Unit) = view.onClickWithSoundAndVibrate(block = block)
    fun setOnSingleClickListener(view: View, block: (View) -> Unit) = view.onClickWithSoundAndVibrate(block = block)
    /**
     * Wraps a classic listener so that it gets the same click handling as the lambda versions.
     */
    fun setOnClick(view: View, listener: View.OnClickListener) =
        view.onClickWithSoundAndVibrate { listener.onClick(it) }
    /**
     * The block's result is replaced by true, so each long press counts as handled.
     */
    fun setOnLongClickAction(view: View, block: (View) -> Unit) = view.onLongClickWithVibrate {
        block(it)
        true
    }
    fun setTouchListener(view: View, listener: (View, MotionEvent) -> Boolean) = view.onTouchListenerWithAppProxy(listener)

    /** The elapsedRealtime of the view's last click, 0 when never clicked. */
    fun lastClickTime(view: View): Long = view.getTag(HldResourceIds.ime_click_timestamp) as? Long ?: 0L
    /** The time since the view's last click, 0 when never clicked. */
    fun timeSinceLastClick(view: View): Long = view.clickTimestamp ?: 0L
}
