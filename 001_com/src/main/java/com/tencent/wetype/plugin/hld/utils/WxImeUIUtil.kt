/*
 * Extension helpers for keyboard and settings views: click and long-click listeners that add
 * debouncing, key sound or vibration and a user-action track event, dp/px conversion, scaled
 * sizes, margins, paddings and text that forward to KeyboardLayoutHelper, colour lookups that
 * forward to DpUtil, visibility shortcuts, and a few logging and layout utilities. The click
 * helpers share one piece of per-view state, a view tag holding the elapsedRealtime of the last
 * accepted click or long click. markClickTimestamp writes that tag and createClickListener reads
 * it to drop taps that come too soon. The click helpers set the view's sound and haptic flags and
 * then install a listener from createClickListener, which marks the time, gives feedback, tracks
 * the action and only then calls the caller's block. The long-click helpers call the block first
 * and do that work after it. The scale functions differ in how they round: rint, roundToInt or
 * truncation.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.keyboard.model.report.ImeKeyTrackUtil
import com.tencent.wetype.plugin.keyboard.model.report.UserAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.random.Random

/** Callers that write WxImeUIUtil.x reach the same helpers through [DpUtil]. */
typealias WxImeUIUtil = DpUtil

/**
 * 普通View点击处理，包含音效震动和防抖处理。
 * @param delayedClickTime 二次点击间隔
 */
fun View.onClickWithSoundAndVibrate(
    delayedClickTime: Long = 200L,
    soundType: Int = 1,
    block: (View) -> Unit
) {
    // The framework plays its own click sound in performClick while this flag is on; turning it
    // off leaves the sound to the feedback action below, so the system click sound does not also
    // play.
    if (isSoundEffectsEnabled) {
        isSoundEffectsEnabled = false
    }
    // The listener drops a click that comes 200 ms or less (by default) after the last marked one,
    // then plays the key feedback of soundType, tracks SETTING_CLICK and runs block.
    setOnClickListener(
        createClickListener(
            delayedClickTime = delayedClickTime,
            feedbackAction = {
                performSoundAndVibrate(soundType)
            },
            block = block
        )
    )
}

/**
 * 普通View点击处理，包含音效震动(跟随系统设置)和防抖处理。
 */
fun View.onClickWithSoundAndVibrateFollowSystem(
    delayedClickTime: Long = 200L,
    needSoundBySelf: Boolean = false,
    block: (View) -> Unit
) {
    //打开点击音设置
    if (!isSoundEffectsEnabled) {
        // Here the framework's own click sound is wanted, so the flag is forced on and
        // performClick plays it under the system sound setting.
        isSoundEffectsEnabled = true
    }
    //点击震动另行处理 这里置为false
    if (!isHapticFeedbackEnabled) {
        isHapticFeedbackEnabled = false
    }
    // The listener adds only haptic feedback, and when needSoundBySelf is true even that is
    // skipped, leaving the system click sound, the debounce, the track event and block.
    setOnClickListener(
        createClickListener(
            delayedClickTime = delayedClickTime,
            feedbackAction = {
                hapticUnless(skip = needSoundBySelf)
            },
            block = block
        )
    )
}

/**
 * 无反馈点击。
 */
fun View.setClickListenerNoFeedback(block: (View) -> Unit) {
    // Same debounce (default 200 ms) and track event as the other click helpers, but this code
    // adds no sound or vibration and changes none of the view's flags.
    setOnClickListener(
        createClickListener(
            feedbackAction = {},
            block = block
        )
    )
}

/**
 * 普通View长按处理，包含音效震动。
 */
fun View.onLongClickWithVibrate(
    soundEffectsVibratorType: Int = 3,
    block: (v: View) -> Boolean
) {
    // Turned off for the same reason as in onClickWithSoundAndVibrate: the sound comes from
    // performSoundAndVibrate.
    if (isSoundEffectsEnabled) {
        isSoundEffectsEnabled = false
    }
    setOnLongClickListener(object : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            return if (v != null) {
                // The mark, feedback and SETTING_LONE_CLICK event follow block whatever it
                // returns, and block's result is what the framework sees as consumed. The mark
                // also makes a debounced click listener on the same view ignore a click within its
                // interval after the long press.
                block(v).also {
                    this@onLongClickWithVibrate.markClickTimestamp()
                    this@onLongClickWithVibrate.performSoundAndVibrate(soundEffectsVibratorType)
                    ImeKeyTrackUtil.track(this@onLongClickWithVibrate, UserAction.SETTING_LONE_CLICK)
                }
            } else {
                false
            }
        }

        // Returning false stops the framework's own long-press haptic, which it asks about from
        // API 33 on, so only the feedback above is felt.
        override fun onLongClickUseDefaultHapticFeedback(v: View): Boolean {
            return false
        }
    })
}

/**
 * 普通View长按处理，包含音效震动(跟随系统设置)。
 */
fun View.onLongClickWithFollowSystem(
    block: (v: View) -> Boolean
) {
    //打开点击音设置
    if (!isSoundEffectsEnabled) {
        isSoundEffectsEnabled = true
    }
    //点击震动另行处理 这里置为false
    if (!isHapticFeedbackEnabled) {
        isHapticFeedbackEnabled = false
    }
    setOnLongClickListener(object : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            return if (v != null) {
                block(v).also {
                    // The mark goes on v, the view the framework passes in, while feedback and
                    // tracking use the receiver.
                    v.markClickTimestamp()
                    // skip is fixed to false, so every long press gives VIRTUAL_KEY haptic
                    // whatever the view's own haptic flag says.
                    this@onLongClickWithFollowSystem.hapticUnless(skip = false)
                    ImeKeyTrackUtil.track(this@onLongClickWithFollowSystem, UserAction.SETTING_LONE_CLICK)
                }
            } else {
                false
            }
        }

        // As above, this suppresses the framework's default long-press haptic.
        override fun onLongClickUseDefaultHapticFeedback(v: View): Boolean {
            return false
        }
    })
}

/**
 * SETTING_CLICK is tracked on each ACTION_UP before the listener runs, whether or not the listener
 * consumes the event; the listener's result is returned as the touch result.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.onTouchListenerWithAppProxy(listener: (v: View, event: MotionEvent) -> Boolean) {
    this.setOnTouchListener { v, event ->
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            ImeKeyTrackUtil.track(this, UserAction.SETTING_CLICK)
        }
        listener(v, event)
    }
}

fun View.assignViewId() {
    // generateViewId gives a runtime id that does not clash with ids from resource files, for
    // views built in code.
    this.id = View.generateViewId()
}

fun SelfDrawView.setSelfDrawTouchListener(listener: (v: SelfDrawView?, MotionEvent?) -> Boolean) {
    // Same tracking as onTouchListenerWithAppProxy, but through SelfDrawView's own touch callback,
    // whose view and event arrive non-null.
    this.setTouchListener(object : SelfDrawView.TouchListener {
        override fun onTouch(view: SelfDrawView, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                ImeKeyTrackUtil.track(view, UserAction.SETTING_CLICK)
            }
            return listener(view, event)
        }
    })
}

/**
 * 处理View震动
 */
fun View.performVibrateIfEnabled() {
    // The haptic flag is raised and ImeSettingUtil.vibrate called only when the key vibrate
    // setting is on; otherwise nothing happens and the flag stays as it was.
    if (ImeSettingUtil.isKeyVibrateOpen()) {
        if (!isHapticFeedbackEnabled) {
            isHapticFeedbackEnabled = true
        }
        ImeSettingUtil.vibrate(this)
    }
}

fun SelfDrawView.setRandomDefaultColor() {
    // 创建并初始化伪随机数生成器
    val rnd = Random(System.currentTimeMillis())
    // The generator is seeded from the wall clock, so calls in the same millisecond get the same
    // colour. Alpha is 255 and each channel is 0 to 255, since nextInt(256) excludes 256.
    setDefaultColor(
        Color.argb(
            255,
            rnd.nextInt(256),
            rnd.nextInt(256),
            rnd.nextInt(256)
        )
    )
}

fun Context.pxToDp(px: Int): Float {
    // Divides by the display density: 30 px at density 3.0 gives 10.0 dp. The result keeps its
    // fraction.
    val densityDpi = resources.displayMetrics.density
    return px / densityDpi
}

fun View.pxToDp(px: Int): Float {
    return context.pxToDp(px)
}

/** A colour or a theme attribute's colour. */
fun getColor(context: Context, id: Int): Int = DpUtil.getColor(context, id)

fun Context.dpToPx(dp: Int): Int {
    // The product is truncated, not rounded: 5 dp at density 2.75 is 13.75 and becomes 13 px.
    return (dp * resources.displayMetrics.density).toInt()
}

fun View.dpToPx(dp: Int): Int {
    return context.dpToPx(dp)
}

fun dp2px(view: View, dp: Int): Int = view.dpToPx(dp)

fun ViewGroup.printGroupTree(tag: String) {
    // Any exception while listing the children or logging is caught and logged as an error instead
    // of reaching the caller.
    runCatching {
        var index = 0
        var childViewTrees: String = ""
        children.forEach {
            // Builds one string of [index,child]; entries in child order, logged once together
            // with childCount.
            childViewTrees += "[$index,$it];"
            index++
        }
        Logger2.d(
            KeyboardLayoutHelper.TAG, "ViewGroup.printParent ViewGroup:$this," +
                    " $tag childView[${childCount}]:${childViewTrees}"
        )
    }
        .onFailure {
            Logger2.e(
                KeyboardLayoutHelper.TAG,
                "ViewGroup.printParent ViewGroup:${this}, ${it.javaClass.simpleName}, ${it.message}"
            )
        }
}

fun View.printViewParent(tag: String) {
    runCatching {
        Logger2.d(KeyboardLayoutHelper.TAG, "View.printParent $tag view:$this, parent:${parent}")
    }
        .onFailure {
            Logger2.e(
                KeyboardLayoutHelper.TAG,
                "View.printParent $tag view:${this}, ${it.javaClass.simpleName}, ${it.message}"
            )
        }
}

fun ViewGroup.removeAllViewsCatch() {
    // A failure inside removeAllViews is logged rather than thrown.
    runCatching {
        removeAllViews()
    }
        .onFailure {
            Logger2.e(
                KeyboardLayoutHelper.TAG,
                "ViewGroup.removeAllViewsCatch view:${this}, ${it.javaClass.simpleName}, ${it.message}"
            )
        }
}

/**
 * Detaches the view from its parent on the main thread, however it is called.
 */
fun View.removeParent() {
    // 判断当前是否不在主线程
    val isAsyn = Thread.currentThread().id != Looper.getMainLooper().thread.id
    // 在主线程中以 UNDISPATCHED 方式启动，直接在当前线程执行
    // 在其他线程中以 DEFAULT 方式启动，调度到 UI 线程异步执行块中代码
    ViewScopes.getUiScope()
        .launch(
            context = Dispatchers.Main.immediate,
            start = when (isAsyn) {
                // On the main thread with UNDISPATCHED the block runs before launch returns, and
                // since it never suspends, the view is detached synchronously.
                false -> CoroutineStart.UNDISPATCHED    // 直接在当前线程执行
                // From another thread the block is posted to the main dispatcher and runs later,
                // so such a caller cannot assume the view is detached when this returns.
                true -> CoroutineStart.DEFAULT          // 调度到 UI 线程异步执行块中代码
            }
        ) {
            // A null parent falls through both branches and nothing happens.
            if (this@removeParent.parent is ViewGroup) {
                // 从父视图中移除
                val vp: ViewGroup = this@removeParent.parent as ViewGroup
                vp.removeView(this@removeParent)
            } else {
                // 如果父视图不为空但父视图不是ViewGroup实例，抛出异常
                if (this@removeParent.parent != null) {
                    // A parent that is not a ViewGroup raises this exception inside the coroutine,
                    // naming the parent's class.
                    throw RuntimeException("parent is not null, but remove parent failed. " +
                            "parent type is:" + this@removeParent.parent?.javaClass
                    )
                }
            }

        }
}

fun TextView.setTextSizeScaled(baseSize: Int, isLandscape: Boolean = false) {
    KeyboardLayoutHelper.setTextSizeScaled(this, baseSize, isLandscape)
}

fun TextView.setTextSizeFactor(baseSize: Int, sizeFactor: Double) {
    KeyboardLayoutHelper.setTextSizeFactor(this, baseSize, sizeFactor)
}

fun View.setLayoutSizeOf(
    basisWidth: Int? = null,
    basisHeight: Int? = null,
    isLandscape: Boolean = false,
) = KeyboardLayoutHelper.setLayoutSize(this, basisWidth, basisHeight, isLandscape)

fun View.setLayoutSizeByRatio(
    basisWidth: Int? = null,
    basisHeight: Int? = null,
    sizeFactor: Double
) = KeyboardLayoutHelper.setLayoutSizeByRatio(this, basisWidth, basisHeight, sizeFactor)

fun View.setMarginsByRatio(
    basisLeft: Int? = null,
    basisTop: Int? = null,
    basisRight: Int? = null,
    basisBottom: Int? = null,
    sizeFactor: Double
) = KeyboardLayoutHelper.setMarginsByRatio(
    this,
    basisLeft,
    basisTop,
    basisRight,
    basisBottom,
    sizeFactor
)

fun View.setMarginsOf(
    basisLeft: Int? = null,
    basisTop: Int? = null,
    basisRight: Int? = null,
    basisBottom: Int? = null,
    isLandscape: Boolean = false,
) = KeyboardLayoutHelper.setMargins(
    this,
    basisLeft,
    basisTop,
    basisRight,
    basisBottom,
    isLandscape
)

fun View.setPaddingCompatOf(
    basisLeft: Int? = null,
    basisTop: Int? = null,
    basisRight: Int? = null,
    basisBottom: Int? = null,
    isLandscape: Boolean = false,
) {
    KeyboardLayoutHelper.setPaddingCompat(
        this,
        basisLeft,
        basisRight,
        basisTop,
        basisBottom,
        isLandscape
    )
}

fun View.setPaddingScaled(
    basisLeft: Int? = null,
    basisTop: Int? = null,
    basisRight: Int? = null,
    basisBottom: Int? = null,
    sizeFactor: Double
) {
    KeyboardLayoutHelper.setPaddingScaledDirect(
        this,
        basisLeft,
        basisRight,
        basisTop,
        basisBottom,
        sizeFactor
    )
}

fun TextView.applyTextStyle(
    textSize: Int? = null,
    themeColorRes: Int? = null,
    isLandscape: Boolean = false,
) = KeyboardLayoutHelper.applyTextStyle(
    this,
    textSize,
    themeColorRes,
    isLandscape
)

fun View.setBackgroundRadius(
    themeColorRes: Int,
    radius: Int,
    isLandscape: Boolean
) {
    KeyboardLayoutHelper.setBackgroundRadius(
        this,
        themeColorRes,
        radius,
        isLandscape
    )
}

fun View.setBackgroundRadius(
    themeColorRes: Int,
    radius: Int,
    sizeFactor: Double
) {
    KeyboardLayoutHelper.setBackgroundRadiusByRatio(
        this,
        themeColorRes,
        radius,
        sizeFactor
    )
}

fun View.buildDrawableOf(
    themeColorRes: Int,
    radius: Int,
    isLandscape: Boolean = false,
): Drawable = KeyboardLayoutHelper.buildDrawable(
    this, themeColorRes, radius, isLandscape
)

fun View.getDimenPixels(
    resourceId: Int,
) = KeyboardLayoutHelper.getDimenPixels(context, resourceId)

fun Context.getDimenPixels(
    resourceId: Int,
) = KeyboardLayoutHelper.getDimenPixels(this, resourceId)

fun View.getDimenPixelsAlt(
    resourceId: Int,
) = KeyboardLayoutHelper.getDimenPixelsAlt(this.context, resourceId)

fun Context.getDimenPixelsAlt(
    resourceId: Int,
) = KeyboardLayoutHelper.getDimenPixelsAlt(this, resourceId)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The screens' names for showing and hiding a view (GONE when hidden). */
fun View.show() = visible()

/**
 * showView and show both make the view VISIBLE; hideView makes it GONE, not INVISIBLE.
 */
fun View.showView() = visible()

fun View.hideView() = gone()

/** Hides [view] but keeps its place, until it is shown again. */
fun clearView(view: View) = view.invisible()

/** A debounced click with the key sound and vibration, as [onClickWithSoundAndVibrate]. */
fun View.clickListener(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)

/**
 * Same as clickListener: default 200 ms debounce and sound type 1.
 */
fun View.debouncedClickListener(block: (View) -> Unit) = onClickWithSoundAndVibrate(block = block)

/** A colour or a theme attribute's colour, as [getColor] resolves it. */
fun Context.getAttrColor(id: Int): Int = DpUtil.getColor(this, id)

/**
 * JvmName keeps this top-level function apart from the Context extension above, since on the JVM
 * both would compile to getAttrColor(Context, int).
 */
@JvmName("getAttrColorOf")
fun getAttrColor(context: Context, id: Int): Int = DpUtil.getColor(context, id)

/**
 * getResColor, resolveSkinColor and getColorCompat all resolve through DpUtil.getColor the same
 * way.
 */
fun Context.getResColor(id: Int): Int = DpUtil.getColor(this, id)

fun Context.resolveSkinColor(id: Int): Int = DpUtil.getColor(this, id)

fun Context.getColorCompat(id: Int): Int = DpUtil.getColor(this, id)

/** Centres the view horizontally in its ConstraintLayout parent. */
fun ConstraintLayout.LayoutParams.init() {
    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
}

/**
 * 设置视图的可见性
 * @param condition 条件，如果条件为真则设置为可见，否则设置为GONE
 */
fun View.setVisibilityByCondition(condition: () -> Boolean) {
    // condition is called once, at this call; the visibility does not follow later changes.
    if (condition()) {
        visible()
    } else {
        gone()
    }
}

/**
 * Math.rint rounds halves to the even integer: a size scale of 1.25 times 10 is 12.5 and gives 12,
 * while 1.25 times 14 is 17.5 and gives 18.
 */
fun scaleBySize(basisSize: Int): Int = Math.rint(KeyboardLayoutHelper.getSizeScale() * basisSize).toInt()
fun scaleByWidth(basisSize: Int): Int = KeyboardLayoutHelper.scaleByWidth(basisSize)
fun scaleByHeight(basisSize: Int): Int = KeyboardLayoutHelper.scaleByHeight(basisSize)
fun scaleByWidthOf(basisSize: Int): Int = scaleByWidth(basisSize)
/**
 * Text and font scales round halves to even in the same way as scaleBySize.
 */
fun scaleByTextSize(basisSize: Int): Int = Math.rint(KeyboardLayoutHelper.getTextScale() * basisSize).toInt()
fun scaleByFontSize(basisSize: Int): Int = Math.rint(KeyboardLayoutHelper.getFontScale() * basisSize).toInt()

fun scaleToPx(basisSize: Int): Int = KeyboardLayoutHelper.scaleToPx(basisSize)
/**
 * The height-scaled size is multiplied by the key scale and truncated: 48 with key scale 0.9 is
 * 43.2, giving 43.
 */
fun scaleByKeyScale(basisSize: Int): Int = (scaleByHeight(basisSize) * KeyboardLayoutHelper.getKeyScale(null)).toInt()
fun scaleByKeyScaleCompat(basisSize: Int): Int {
    return scaleByKeyScale(basisSize)
}

/**
 * The checks run in order, so a shadow background is transparent even while the floating keyboard
 * is enabled; the result is a theme attribute id.
 */
fun View.getKeyboardBackgroundRes(isShadowBg: Boolean): Int {
    return when {
        isShadowBg -> AttrIds.transparent
        FloatingKeyboardStore.enabledFlow.value -> AttrIds.keyboard_background
        else -> AttrIds.ime_keyboard_gradient_bg_color
    }
}

/** 距上次点击的时间间隔，未点击过时为null */
val View.clickTimestamp: Long?
    get() = (getTag(HldResourceIds.ime_click_timestamp) as? Long)?.let { SystemClock.elapsedRealtime() - it }

/** 距上次点击的时间间隔，未点击过时为null */
val SelfDrawView.clickTimestamp: Long?
    get() = (getTag(HldResourceIds.ime_click_timestamp) as? Long)?.let { SystemClock.elapsedRealtime() - it }

/**
 * Unlike clickTimestamp, this returns the raw elapsedRealtime stored at the last mark, not the
 * time since it.
 */
fun SelfDrawView.getClickTimestampOrNull(): Long? {
    return getTag(HldResourceIds.ime_click_timestamp) as? Long
}

/**
 * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
 * interval read back by clickTimestamp stays meaningful.
 */
fun View.markClickTimestamp() {
    setTag(HldResourceIds.ime_click_timestamp, SystemClock.elapsedRealtime())
}

/**
 * Writes the same tag key as the View version, so self-drawn views follow the same debounce
 * scheme.
 */
fun SelfDrawView.markClickTimestamp() {
    setTag(HldResourceIds.ime_click_timestamp, SystemClock.elapsedRealtime())
}

fun View.setPaddingSymmetric(horizontal: Int, vertical: Int) {
    setPadding(horizontal, vertical, horizontal, vertical)
}

/**
 * Pins all four sides to the parent, which centres the view both ways under the default bias.
 */
fun ConstraintLayout.LayoutParams.resetAllConstraints() {
    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
}

fun ConstraintLayout.LayoutParams.resetVerticalConstraints() {
    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
}

fun ConstraintLayout.LayoutParams.resetHorizontalConstraints() {
    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
}

/**
 * Start and end are used rather than left and right, so these margins follow the layout direction.
 */
fun ViewGroup.MarginLayoutParams.setMarginsAll(margin: Int) {
    topMargin = margin
    bottomMargin = margin
    marginStart = margin
    marginEnd = margin
}

fun ViewGroup.MarginLayoutParams.setMarginTopBottom(margin: Int) {
    topMargin = margin
    bottomMargin = margin
}

fun ViewGroup.MarginLayoutParams.setMarginStartEnd(margin: Int) {
    marginStart = margin
    marginEnd = margin
}

/**
 * The sound flag is cleared so the framework adds no click sound. The haptic flag is raised only
 * when key vibration is on, and playKeyFeedback then gets callerType.
 */
fun View.performSoundAndVibrate(callerType: Int = 1) {
    if (isSoundEffectsEnabled) {
        isSoundEffectsEnabled = false
    }
    if (ImeSettingUtil.isKeyVibrateOpen()) {
        if (!isHapticFeedbackEnabled) {
            isHapticFeedbackEnabled = true
        }
    }
    ImeSettingUtil.playKeyFeedback(this, callerType)
}

/**
 * FLAG_IGNORE_VIEW_SETTING makes the haptic play even when the view's isHapticFeedbackEnabled is
 * false.
 */
fun View.hapticUnless(skip: Boolean = false) {
    if (!skip) {
        performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
        )
    }
}

/**
 * @param delayedClickTime 第二次点击离上次点击的时间差
 */
private fun createClickListener(
    delayedClickTime: Long = 200L,
    feedbackAction: () -> Unit,
    block: (View) -> Unit
): View.OnClickListener {
    // clickTimestamp gives the time since the last mark. For a view never marked, uptimeMillis is
    // used instead, which is normally well past the interval, so the first click passes. With 200
    // ms, a tap 150 ms after the last one is dropped and one 250 ms after passes. A tap exactly
    // 200 ms after is dropped, because the test is strictly greater.
    return View.OnClickListener { v ->
        if ((v.clickTimestamp ?: SystemClock.uptimeMillis()) > delayedClickTime) {
            // The mark is written before feedback and block, so the next click's interval counts
            // from this accepted one.
            v.markClickTimestamp()
            feedbackAction()
            ImeKeyTrackUtil.track(v, UserAction.SETTING_CLICK)
            block(v)
        }
    }
}

fun RecyclerView.findPartiallyVisiblePosition(minVisibleRatio: Float): Int {
    // Returns -1, the same value as NO_POSITION, when the layout manager is not a
    // LinearLayoutManager.
    val layoutManager = layoutManager as? LinearLayoutManager ?: return -1

    // Uses the item's far edge, right for horizontal lists and bottom otherwise; a missing view
    // counts as 0.
    fun getEdgeOfView(view: View?) = if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
        view?.right ?: 0
    } else {
        view?.bottom ?: 0
    }

    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
    if (firstVisiblePosition == RecyclerView.NO_POSITION) {
        return RecyclerView.NO_POSITION
    }

    val firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition)
    val recyclerViewSize = if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
        width
    } else {
        height
    }
    val partialVisibleOffset = if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
        firstVisibleView?.width ?: 0
    } else {
        firstVisibleView?.height ?: 0
    }
    // The threshold is the first visible item's length along the scroll axis times
    // minVisibleRatio, truncated; a missing view gives 0.
    val partialVisibleOffsetThreshold = (partialVisibleOffset * minVisibleRatio).toInt()

    // 判断第一个可见条目是否满足最小可见部分
    return if (getEdgeOfView(firstVisibleView) - recyclerViewSize <= partialVisibleOffsetThreshold) {
        // For a horizontal list 1000 wide, an item 200 wide with right edge 1100 and ratio 0.5
        // give a threshold of 100. 1100 − 1000 = 100 is within it, so the first position is
        // returned, while a right edge of 1150 falls back to the position before it. At position 0
        // that fallback gives NO_POSITION.
        firstVisiblePosition
    } else {
        // 如果第一个可见条目不满足，尝试它的前一个条目
        (firstVisiblePosition - 1).takeIf { it >= 0 } ?: RecyclerView.NO_POSITION
    }
}

fun scaleMinOfWidthHeight(basisSize: Int): Int {
    // Takes the smaller of the width- and height-scaled sizes, so the result fits both axes.
    return minOf(scaleByWidth(basisSize), scaleByHeight(basisSize))
}

fun scaleRound(value: Int, ratio: Double): Int {
    // roundToInt rounds halves up: 5 times 0.5 is 2.5 and gives 3, unlike the half-to-even rint in
    // scaleBySize.
    return (value * ratio).roundToInt()
}

fun scaleForWindow(value: Int): Int {
    // On a pad the width scale is halved: a width scale of 1.2 and a value of 100 give 120 on a
    // phone and 60 on a pad.
    val factor = if (WindowUtils.isPad()) 2 else 1
    return (KeyboardLayoutHelper.getWidthScale() / factor * value).roundToInt()
}
