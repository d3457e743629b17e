package com.tencent.wetype.plugin.hld.utils

import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import com.tencent.wetype.plugin.inspiration.keyboard.KeyIconView

/**
 * The names the panels call WxImeUIUtil.kt's view helpers by, in extension form. A design size is
 * in px of the 1080 px wide design: `dp` and a `scale`/`isRadius` flag turn it into px at the
 * keyboard's size scale (scaleBySize), a Double `scale` multiplies it by the panel's factor
 * (KeyboardLayoutHelper.getScaleFactor); an unscaled Dp size is in dp.
 */

// design sizes to px at the keyboard scale
fun dp(size: Int): Int = scaleBySize(size)
@JvmName("dpOf") fun Int.dp(): Int = scaleBySize(this)
val Int.dp: Int get() = scaleBySize(this)
fun getCornerRadius(radius: Int): Int = scaleBySize(radius)
fun getRadius(radius: Int, scale: Double): Int = (radius * scale).toInt()
fun dpToFloat(dp: Int): Float = DpUtil.dpToPxFloat(dp)
val Int.dpFloat: Float get() = scaleBySize(this).toFloat()
@JvmName("dpToPxOf") fun Int.dpToPx(): Int = DpUtil.dpToPx(this)
fun dpToPx(dp: Int): Int = DpUtil.dpToPx(dp)
fun dpValueToPx(dp: Int): Int = DpUtil.dpToPx(dp)
fun dpPadding(dp: Int): Int = DpUtil.dpToPx(dp)
/** A dp size at the keyboard's size scale. */
fun dpToScaledPx(dp: Int): Int = scaleRound(DpUtil.dpToPx(dp), KeyboardLayoutHelper.getSizeScale())
/** A layout value (design px) at the keyboard scale. */
fun layoutPx(size: Int): Int = scaleBySize(size)

// a freshly made view gets its own id, so constraints can point at it
fun View.initView() = assignViewId()
fun View.assignGeneratedId() = assignViewId()
fun TextView.setTextDefaults() = assignViewId()

/** Asks for a layout pass unless one is running (a request then would be lost). */
fun View.requestLayoutIfNeeded() {
    if (!isInLayout) requestLayout()
}

// clicks: debounced, with the key sound and vibration
fun View.setThrottledClick(clickType: Int = 1, block: (View) -> Unit) =
    onClickWithSoundAndVibrate(soundType = clickType, block = block)
fun View.setClickListener(action: (View) -> Unit) = onClickWithSoundAndVibrate(block = action)
fun View.setThrottledClickListener(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setDelayedClick(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)

// ConstraintLayout params: pin to the parent's edges
fun ViewGroup.LayoutParams.initLayoutParams() = DpUtil.initLayoutParams(this)
fun ViewGroup.LayoutParams.constrainToParent() = DpUtil.constrainToParent(this)
fun ConstraintLayout.LayoutParams.centerVertically() = resetVerticalConstraints()
/** A row's child: top and bottom on the parent's, its sides set by the row. */
fun ConstraintLayout.LayoutParams.setDefaults() = resetVerticalConstraints()
fun ConstraintLayout.LayoutParams.centerHorizontally() = resetHorizontalConstraints()
fun ConstraintLayout.LayoutParams.centerInParent() = resetAllConstraints()
/** A child of a row: centred between the row's top and bottom. */
fun ConstraintLayout.LayoutParams.applyHorizontalMargin() = resetVerticalConstraints()
/** A child of a column: centred between the column's start and end. */
fun ConstraintLayout.LayoutParams.applyVerticalMargin() = resetHorizontalConstraints()
fun ConstraintLayout.LayoutParams.applyFillMargin() = resetAllConstraints()
/** Drops every edge constraint, so the caller sets only the ones it wants. */
fun ConstraintLayout.LayoutParams.clearConstraints() {
    val unset = ConstraintLayout.LayoutParams.UNSET
    leftToLeft = unset; leftToRight = unset; rightToLeft = unset; rightToRight = unset
    topToTop = unset; topToBottom = unset; bottomToTop = unset; bottomToBottom = unset
    startToStart = unset; startToEnd = unset; endToStart = unset; endToEnd = unset
}

// sizes, margins and paddings in design px, scaled at the keyboard scale when isRadius/scale
fun View.setSize(width: Int, height: Int, isRadius: Boolean = false) = setLayoutSizeOf(width, height, isRadius)
fun View.setHeight(height: Int, isRadius: Boolean = false) = setLayoutSizeOf(basisHeight = height, isLandscape = isRadius)
fun View.setSizeDp(width: Int, height: Int, scale: Boolean) = setLayoutSizeOf(width, height, scale)
fun View.setHeightDp(height: Int, scale: Boolean) = setLayoutSizeOf(basisHeight = height, isLandscape = scale)
fun View.setMargins(
    start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null,
    scale: Double? = null, isRadius: Boolean = false,
) = if (scale != null) setMarginsByRatio(start, top, end, bottom, scale) else setMarginsOf(start, top, end, bottom, isRadius)
fun View.setMarginDp(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, scale: Boolean) =
    setMarginsOf(left, top, right, bottom, scale)
fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int, scale: Double) = setPaddingScaled(left, top, right, bottom, scale)
fun View.setPaddingDp(left: Int, top: Int, right: Int, bottom: Int, scale: Boolean) =
    KeyboardLayoutHelper.setPaddingsScaled(this, left, top, right, bottom, scale)
fun View.setPaddingRelativeDp(start: Int, top: Int, end: Int, bottom: Int, scale: Boolean) =
    KeyboardLayoutHelper.setPaddingsScaled(this, start, top, end, bottom, scale)
fun View.updatePaddingDp(start: Int, end: Int, scale: Boolean) = KeyboardLayoutHelper.setPaddingsScaled(this, start, null, end, null, scale)
fun View.setPaddingPx(horizontal: Int, vertical: Int) = setPaddingSymmetric(horizontal, vertical)
fun setScaledPaddings(view: View, left: Int, top: Int, right: Int, bottom: Int, scale: Double) =
    view.setPaddingScaled(left, top, right, bottom, scale)
fun View.setRowHeight(height: Int, scale: Double) = setLayoutSizeByRatio(basisHeight = height, sizeFactor = scale)
fun View.setScaledPadding(left: Int, top: Int, right: Int, bottom: Int, scale: Double) =
    setPaddingScaled(left, top, right, bottom, scale)
fun View.setScaledSize(width: Int, height: Int, scale: Double) = setLayoutSizeByRatio(width, height, scale)
fun View.setScaledHeight(height: Int, scale: Double) = KeyboardLayoutHelper.setScaledHeight(this, height, scale)
fun View.setSizeScaled(width: Int, height: Int, scale: Double) = setLayoutSizeByRatio(width, height, scale)
fun View.setMarginsScaled(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, scale: Double) =
    setMarginsByRatio(start, top, end, bottom, scale)
fun View.setScaledMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, scale: Double) =
    setMarginsByRatio(left, top, right, bottom, scale)
fun Int.toScaledPx(scale: Double): Int = (this * scale).toInt()
fun Int.toPx(): Int = DpUtil.dpToPx(this)
fun Int.toPxFloat(): Float = DpUtil.dpToPxFloat(this)
fun View.setMinHeight(height: Int, scale: Double) {
    minimumHeight = (height * scale).toInt()
}
fun TextView.setMaxHeightDp(height: Int, scale: Boolean) {
    maxHeight = if (scale) scaleBySize(height) else DpUtil.dpToPx(height)
}

// text
fun TextView.setTextSizeDp(size: Int, scale: Boolean) = setTextSizeScaled(size, scale)
fun TextView.applyTextSize(size: Int, scale: Double) = setTextSizeFactor(size, scale)
fun setScaledTextSize(view: TextView, size: Int, scale: Double) = view.setTextSizeFactor(size, scale)
@JvmName("setScaledTextSizeOf") fun TextView.setScaledTextSize(fontSize: Int, scale: Double) = setTextSizeFactor(fontSize, scale)
fun TextView.setTextSizeOf(size: Int, isWrapper: Boolean = false) = setTextSizeScaled(size, isWrapper)
/** Text size in design px at the keyboard's text scale; semibold text is drawn in the medium face. */
fun TextView.textSize(size: Int, isSemibold: Boolean = false) {
    setTextSizeScaled(size)
    typeface = if (isSemibold) Typeface.create("sans-serif-medium", Typeface.NORMAL) else Typeface.DEFAULT
}

// backgrounds and borders in a theme colour attribute
fun View.setRoundBackground(colorAttr: Int, radius: Int, scale: Double) = setBackgroundRadius(colorAttr, radius, scale)
fun View.setRoundedBackground(color: Int, radius: Int, scale: Double) = setBackgroundRadius(color, radius, scale)
fun View.applySkinColor(colorAttr: Int, radius: Int, scale: Boolean) = setBackgroundRadius(colorAttr, radius, scale)
/** A rectangle in the colour [color] (a colour resource or a theme attribute) with corners of [radius]. */
fun View.createRoundDrawable(color: Int, radius: Int, scale: Boolean): Drawable = GradientDrawable().apply {
    setColor(DpUtil.getColor(context, color))
    cornerRadius = (if (scale) scaleBySize(radius) else radius).toFloat()
}
/** A header key in the theme colour [backgroundAttr] whose icon is [iconSize] (design px when [scale], else dp). */
fun KeyIconView.applyColorsAndIconColorSize(backgroundAttr: Int, iconSize: Int, scale: Boolean) {
    setBackgroundColor(KeyboardLayoutHelper.getCurrentThemeColor(backgroundAttr))
    val side = layoutParams?.width?.takeIf { it > 0 } ?: return
    iconRatio = (if (scale) scaleBySize(iconSize) else DpUtil.dpToPx(iconSize)).toFloat() / side
}
fun View.setViewSize(width: Int, height: Int, scale: Boolean) = setLayoutSizeOf(width, height, scale)
/** Margins in dp when [isDp], else in design px at the keyboard scale. */
/** A round background in the colour [id] (a colour resource or attribute), its corner [radius] scaled when [scale]. */
fun View.getSkinDrawable(id: Int, radius: Int, scale: Boolean): Drawable = DpUtil.getRoundDrawable(this, id, radius, scale)
@JvmName("skinDrawableOf") fun getSkinDrawable(view: View, id: Int, radius: Int, scale: Boolean): Drawable = view.getSkinDrawable(id, radius, scale)
/** Margins in px times [scale]; a null side keeps its margin. */
fun View.applyMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, scale: Double) =
    KeyboardLayoutHelper.setMarginsWithRatio(this, start, top, end, bottom, scale)
fun View.setViewMarginDp(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, isDp: Boolean = false) =
    setMarginsOf(start, top, end, bottom, !isDp)
fun ImeRadiusImageView.setBorder(colorAttr: Int, width: Int, scale: Boolean) {
    borderColor = KeyboardLayoutHelper.getCurrentThemeColor(colorAttr)
    borderWidth = (if (scale) scaleBySize(width) else width).toFloat()
}

// more click forms, all debounced with the key feedback
fun View.setSafeClick(onClick: (View) -> Unit) = onClickWithSoundAndVibrate(block = onClick)
fun View.setDebounceClick(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setDebouncedClick(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setDebouncedClickListener(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setOnDebouncedClickListener(type: Int = 1, block: (View) -> Unit) =
    onClickWithSoundAndVibrate(soundType = type, block = block)
fun View.setClickListenerThrottled(debounceDelay: Int, block: (View) -> Unit) =
    onClickWithSoundAndVibrate(delayedClickTime = debounceDelay.toLong(), block = block)
fun View.setOnClickAction(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.clicked(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setOnThrottleClickListener(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setOnDebounceClickListener(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setClickWithDelay(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
/** With [withFeedback] the debounced click with the key feedback, else a plain click listener. */
fun View.setDebounceClickListener(withFeedback: Boolean = true, block: (View) -> Unit) =
    if (withFeedback) onClickWithSoundAndVibrate(block = block) else setOnClickListener(block)

/** Draws the view again after its data changed. */
fun View.refreshView() = invalidate()

// the plus panel's styled title and its logo row, shown
fun View.setStyles() {
    visibility = View.VISIBLE
}
fun View.showLogo() {
    visibility = View.VISIBLE
}

// touch forms of onTouchListenerWithAppProxy (an up is tracked as a setting click)
fun View.setTouchListener(listener: (View, MotionEvent) -> Boolean) = onTouchListenerWithAppProxy(listener)
fun View.setOnTouchHandler(listener: (View, MotionEvent) -> Boolean) = onTouchListenerWithAppProxy(listener)
fun View.setOnTouchCallback(listener: (View, MotionEvent) -> Boolean) = onTouchListenerWithAppProxy(listener)
fun View.onClick(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)
fun View.setOnLongClickAction(block: (View) -> Unit) = onLongClickWithVibrate {
    block(it)
    true
}
fun View.setLongClickListenerWithDelay(block: (View) -> Unit) = setOnLongClickAction(block)
/** The key sound and vibration of a click, for clicks that arrive through a callback. */
fun View.performClickFeedback() = performSoundAndVibrate()
/** Clicks give the key feedback only (performSoundAndVibrate), not the framework's sound as well. */
fun View.setupTouchFeedback() {
    isSoundEffectsEnabled = false
    isHapticFeedbackEnabled = true
}
fun View.hide() = gone()
fun View.bindClick(onClick: (View) -> Unit) = onClickWithSoundAndVibrate(block = onClick)

/** Widens the view's touch area by [horizontal] and [vertical] px on each side, through its parent. */
fun View.expandTouchArea(horizontal: Int, vertical: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val area = Rect()
        getHitRect(area)
        area.inset(-horizontal, -vertical)
        parentView.touchDelegate = TouchDelegate(area, this)
    }
}

/** A name for a working copy of the file at this path: its name, marked as temporary. */
fun String.getTempFileName(): String = "temp_" + substringAfterLast('/').substringBefore('?')
