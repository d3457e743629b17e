/*
 * Hosts the floating keyboard: a rounded frame with two stacked image layers, and an inset column
 * holding a drag-bar row above the keyboard body, which is either the manager's live input view or
 * a bitmap snapshot. Size and position come from FloatingKeyboardSpecs (width, paddingStart,
 * paddingBottom), and the height is derived from the width by recalculateTotalHeight. Drag-bar
 * touches move the keyboard by pushing new paddings to FloatingKeyboardManager. In edit state,
 * touches near a corner are intercepted and resize the width, with the height following the
 * keyboard's aspect ratio and the result committed on ACTION_UP. While attached, coroutine
 * collectors follow compact mode, edit state (fading the overlay) and the stored specs; detaching
 * cancels the scope and attaching rebuilds it, while the popupForAdjustSize variant ignores
 * touches and places itself by margins.
 */
package com.tencent.wetype.plugin.hld.floating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.log.AppContext2
import app.log.Logger2
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.DrawableRes
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.centerInParent
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.skin.utils.applySkin
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 悬浮键盘容器
 *
 * @param popupForAdjustSize 是否为调节尺寸用的弹窗视图
 */
@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
internal class FloatingKeyboardContentView(
    context: Context,
    private val popupForAdjustSize: Boolean = false,
    private val bitmap: Bitmap? = null
) : ConstraintLayout(context), TagProvider {

    /**
     * Bottom layer of rootLayout; onAttachedToWindow gives it a transparent drawable in compact
     * mode and the normal floating background otherwise.
     */
    private val backgroundImage: ImageView = ImageView(context).apply {
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Top layer whose alpha shows edit state: it starts opaque only if the manager is already
     * floating, is faded by the floatingStateFlow collector, and is set back to 0 on detach.
     */
    private val overlayImage: ImageView = ImageView(context).apply {
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.FIT_XY
        alpha = if (FloatingKeyboardManager.isFloating()) 1f else 0f
    }

    /**
     * Rounded frame sized rootWidth by totalHeight; both image layers fill it, and add order puts
     * overlayImage above backgroundImage.
     */
    private val rootLayout: ImeRadiusConstraintLayout = ImeRadiusConstraintLayout(context).apply {
        id = View.generateViewId()
        radius = FloatingSizes.iconSize
        addView(backgroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { centerInParent() })
        addView(overlayImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { centerInParent() })
    }

    /**
     * Column inset by edgePadding inside rootLayout; setBodyView fills it with the drag-bar row on
     * top and the keyboard body below.
     */
    private val contentLayout: ImeRadiusLinearLayout = ImeRadiusLinearLayout(context).apply {
        id = View.generateViewId()
        applySkin { applyAttr(AttrIds.keyboard_background) }
        radius = FloatingSizes.closeSize
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.BOTTOM
    }

    /**
     * Visible handle inside touchLayout; updateDragBarSkin switches its color between two skin
     * attributes while dragging.
     */
    private val dragBarLayout: ImeRadiusConstraintLayout = ImeRadiusConstraintLayout(context).apply {
        applySkin { applyAttr(AttrIds.ime_color_09) }
        radius = FloatingSizes.cornerRadius
    }

    /**
     * Full-width row of height bubbleSize that receives drag-bar touches outside the popup
     * variant; the handle is centered in it at expandedHeight by dragBarHeight.
     */
    private val touchLayout: ImeRadiusConstraintLayout = ImeRadiusConstraintLayout(context).apply {
        id = View.generateViewId()
        addView(
            dragBarLayout,
            LayoutParams(
                FloatingSizes.expandedHeight,
                FloatingSizes.dragBarHeight
            ).apply { centerInParent() }
        )
    }

    /**
     * Gap between rootLayout and contentLayout summed over both sides, e.g. edgePadding 8 gives
     * 16; init and setFloatingSpecs both subtract it from the frame's width and height.
     */
    private val doubleInset = FloatingSizes.edgePadding * 2

    /** 当前键盘高度 */
    var keyboardHeight: Int = 0
        private set
    /**
     * Cached height of the whole view; 0 means not yet computed, which ensureTotalHeight treats as
     * its cue to call recalculateTotalHeight.
     */
    private var totalHeight: Int = 0
    var rootWidth: Int = 0
        private set

    /** 编辑态变化时的回调 */
    var popupForAdjustSizeListener: ((updateEdit: Boolean, defaultValue: Long) -> Unit)? = null

    /**
     * Used only as the fallback top edge in getWindowVisibleRect; refreshed on every height
     * recalculation.
     */
    private var statusBarHeight: Int = WindowUtils.getStatusBarHeight(context)
    /**
     * Running overlay fade; it is cancelled before a new fade is started, so a reversed edit state
     * does not leave the old fade writing alpha.
     */
    private var adjustJob: Deferred<Unit>? = null
    /**
     * Main-thread scope on a SupervisorJob, so one failing collector does not cancel its siblings;
     * it is cancelled on detach and rebuilt on attach.
     */
    private var coroutineScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + ViewScopes.exceptionHandler)

    // 拖动调整参数
    @Volatile
    private var downPos = Pair(-1f, -1f)
    /**
     * Previous drag-bar touch point; each MOVE measures its delta from here, and the -1 values set
     * by resetMoveStartPos make MOVE stop before moving anything.
     */
    private var lastTouchPos = Pair(-1f, -1f)
    /**
     * Local copy of the specs, fed from FloatingKeyboardStore while attached and written directly
     * during corner resizing, so the values built up while moving are what ACTION_UP commits.
     */
    private val floatingSpecsFlow = MutableStateFlow<FloatingKeyboardSpecs?>(null)
    /**
     * Corner chosen at ACTION_DOWN in edit state; NONE means no resize is running, which also
     * gates the drag bar and the edit-state reset in dispatchTouchEvent.
     */
    private var moveDirection = MoveDirection.NONE
    /**
     * Reference point for resizing, moved to the current touch after each handled MOVE, so
     * computeResizeOffset sees only the movement since the previous event.
     */
    private var adjustStartPos: Pair<Float, Float> = Pair(-1f, -1f)

    /**
     * Edit state at the drag bar's ACTION_DOWN; a tap on the bar sets the opposite state on
     * ACTION_UP.
     */
    private var wasEditingOnDown = false

    /** 已应用到遮罩透明度动画的编辑态 */
    @Volatile
    private var editModeApplied: Boolean = false

    /**
     * Set only by createBitmapView, so setBackgroundBitmap does nothing when the body is the live
     * input view.
     */
    private var bitmapImage: ImageView? = null

    val content: ImeRadiusLinearLayout get() = contentLayout

    val rootViewLayout: ImeRadiusConstraintLayout get() = rootLayout

    /**
     * rootWidth is still 0 when this block runs, so the starting width comes from the store's
     * current specs and the heights are computed from it before any view is sized.
     */
    init {
        val initSpecs = FloatingKeyboardStore.specsFlow.value
        if (rootWidth == 0) {
            rootWidth = initSpecs.width
            recalculateTotalHeight()
        }

        // The body is a snapshot image when a bitmap was passed, otherwise the manager's input
        // view.
        setBodyView(if (bitmap != null) createBitmapView(context, bitmap) else FloatingKeyboardManager.obtainInputView())

        // Worked height: keyboardHeight 600, bubbleSize 40, edgePadding 8 and bubbleGap 4 give 600
        // + 40 + 16 + 4 = 660 for the frame and 644 for the column, which holds the 40 row, the
        // 600 body and the 4 gap.
        val viewHeight = ensureTotalHeight()
        addView(rootLayout, LayoutParams(rootWidth, viewHeight).apply {
            startToStart = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // Only the popup variant places the frame by margins taken from the specs; the other
            // variant leaves it at the parent's bottom-start corner.
            if (popupForAdjustSize) {
                leftMargin = initSpecs.paddingStart
                bottomMargin = initSpecs.paddingBottom
            }
        })
        // Same anchors as the frame, shrunk by doubleInset and shifted by edgePadding so the
        // column sits evenly inside the rounded frame.
        addView(contentLayout, LayoutParams(rootWidth - doubleInset, viewHeight - doubleInset).apply {
            startToStart = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            if (popupForAdjustSize) {
                leftMargin = FloatingSizes.edgePadding + initSpecs.paddingStart
                bottomMargin = FloatingSizes.edgePadding + initSpecs.paddingBottom
            } else {
                val edgePadding = FloatingSizes.edgePadding
                setMargins(edgePadding, edgePadding, edgePadding, edgePadding)
            }
        })

        // The popup variant never handles drag-bar touches.
        if (!popupForAdjustSize) {
            touchLayout.setOnTouchListener { _, event -> handleDragBarTouch(event) }
        }

        // Starts the auto-dim timer at once without forcing the alpha back to 1.
        keepFloatingKeyboardVisible()
    }

    /**
     * Replaces the snapshot image later; a null or recycled bitmap is ignored, and nothing happens
     * when no snapshot view exists.
     */
    fun setBackgroundBitmap(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) {
            return
        }
        val imageView = bitmapImage ?: return
        // Marks the bitmap as opaque before showing it.
        bitmap.setHasAlpha(false)
        imageView.setImageBitmap(bitmap)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the scope, so a reattached view needs a new one; cancelling the
        // inactive scope first only cleans up what is left of it.
        if (!coroutineScope.isActive) {
            coroutineScope.cancel() // 清理可能已经 cancel 掉的协程作用域
            coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + ViewScopes.exceptionHandler)
        }
        val skinUpdateView = overlayImage
        // Compact mode swaps the overlay to its dark drawable; collectLatest drops a pending
        // update if a newer value arrives.
        coroutineScope.launch {
            KeyboardLayoutHelper.compactModeFlow.collectLatest {
                skinUpdateView.setImageResource(
                    if (it) DrawableRes.bg_floating_keyboard_dark
                    else DrawableRes.bg_floating_keyboard
                )
            }
        }
        val bgUpdateView = backgroundImage
        coroutineScope.launch {
            KeyboardLayoutHelper.compactModeFlow.collectLatest {
                bgUpdateView.setImageResource(
                    if (it) DrawableIds.trans_drawable
                    else DrawableRes.bg_floating_keyboard_normal
                )
            }
        }
        val activeView = overlayImage
        // Cleared on each attach, so a first emission of true fades the overlay in while a first
        // emission of false starts no fade.
        coroutineScope.launch {
            editModeApplied = false
            FloatingKeyboardManager.floatingStateFlow.collectLatest { editMode ->
                withContext(Dispatchers.Main) {
                    // Only a real change of edit state starts a fade, so repeated equal emissions
                    // are ignored.
                    if (editModeApplied != editMode) {
                        editModeApplied = editMode
                        adjustJob?.cancel()
                        // Fade runs off the main thread in steps of 5 on a 0 to 100 scale every 20
                        // ms, about 20 steps or 400 ms; it always starts from the fully opposite
                        // alpha, not from the current one.
                        adjustJob = coroutineScope.async(Dispatchers.Default) {
                            val step = 5
                            val delayMs = 20L
                            var alpha = if (editMode) 0 else 100
                            do {
                                alpha += if (editMode) step else -step
                                val ratio = alpha.coerceIn(0, 100) / 100f
                                delay(delayMs)
                                withContext(Dispatchers.Main.immediate) {
                                    activeView.alpha = ratio
                                }
                            } while (!(editMode && alpha >= 100 || !editMode && alpha <= 0))
                        }
                    }
                    // The listener hears each edit state only while nothing is being dragged and
                    // outside the popup variant.
                    if (!FloatingSizes.visibleState.value && !popupForAdjustSize) {
                        Logger2.info(
                            TAG,
                            "popupForAdjustingKeyboardSize invoke, editMode:$editMode, " +
                                    "isDragging:${FloatingSizes.visibleState.value}, moveInterceptDirection:$moveDirection"
                        )
                        popupForAdjustSizeListener?.invoke(editMode, 0)
                    }
                }
            }
        }
        // Mirrors the store into the local copy; a store emission during a corner resize replaces
        // the local values.
        coroutineScope.launch {
            FloatingKeyboardStore.specsFlow.collectLatest { specs ->
                floatingSpecsFlow.value = specs
            }
        }
        // The popup variant only recolors its handle from the shared dragging flag that another
        // instance sets through setDraggingMode.
        if (popupForAdjustSize) {
            coroutineScope.launch {
                FloatingSizes.visibleState.collectLatest { isDragging ->
                    updateDragBarSkin(isDragging)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the overlay so the next attach starts from the same state that editModeApplied is
        // reset to.
        overlayImage.alpha = 0f
        coroutineScope.cancel()
    }

    /**
     * Any ACTION_DOWN that is neither on the drag bar nor on a resize corner leaves edit state and
     * notifies the listener.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // Children and onInterceptTouchEvent run first, so a drag-bar DOWN has already set the
            // dragging flag and a corner DOWN has already set moveDirection before the check
            // below.
            val ret = super.dispatchTouchEvent(ev)
            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (!FloatingSizes.visibleState.value && moveDirection == MoveDirection.NONE) {
                    Logger2.info(
                        TAG,
                            "updateEditModeState false, isDraggingMode:${FloatingSizes.visibleState.value}, " +
                                    "moveInterceptDirection:$moveDirection"
                    )
                    FloatingKeyboardManager.setFloatingState(false)
                    popupForAdjustSizeListener?.invoke(false, 0)
                }
            }
            ret
        } catch (e: Throwable) {
            // Any error during dispatch is logged and the event is reported as not handled.
            Logger2.error(TAG, "dispatchTouchEvent error, e:${e.stackTraceToString()}")
            false
        }
    }

    /**
     * Watches the gesture before children see it; only a corner chosen at DOWN in edit state makes
     * it take the gesture.
     */
    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        Logger2.info(
            TAG,
            "onInterceptTouchEvent, action:${motionEvent.action}, " +
                    "isPopupForAdjustSize:$popupForAdjustSize, isEdit:${FloatingKeyboardManager.isFloating()}"
        )
        if (popupForAdjustSize) return false
        // Every event except MOVE also forces the alpha back to 1; every event restarts the dim
        // timer.
        keepFloatingKeyboardVisible(motionEvent.action != MotionEvent.ACTION_MOVE)

        val location = IntArray(2)
        getLocationOnScreen(location)

        // Outside edit state no corner resizing exists, so children keep every event.
        if (!FloatingKeyboardManager.isFloating()) return false
        when (motionEvent.action) {
            // DOWN is never intercepted, so children still receive it; the point is recorded for
            // the tap check in onTouchEvent.
            MotionEvent.ACTION_DOWN -> {
                downPos = Pair(motionEvent.rawX, motionEvent.rawY)
                moveDirection = resolveMoveDirection(motionEvent, location)
                if (moveDirection != MoveDirection.NONE) {
                    adjustStartPos = Pair(motionEvent.rawX, motionEvent.rawY)
                    FloatingKeyboardManager.setFloatingState(true)
                }
            }

            MotionEvent.ACTION_UP -> {
                // The controller's animation is cancelled with a one-second value on each release.
                FloatingKeyboardManager.floatingKeyboardController.cancelAnimation(
                    TimeUnit.SECONDS.toMillis(1),
                    true
                )
                if (moveDirection == MoveDirection.NONE) {
                    return false
                }
                // A release with a corner active ends the resize here and keeps edit state on.
                resetMoveStartPos()
                moveDirection = MoveDirection.NONE
                FloatingKeyboardManager.setFloatingState(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Intercepting a MOVE during a corner resize sends the rest of the gesture to
                // onTouchEvent.
                if (moveDirection == MoveDirection.NONE) return false
                return true
            }

            else -> {
                return false
            }
        }
        return false
    }

    /**
     * Performs the corner resize; returns true only for events it used, otherwise the default
     * handling decides.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (popupForAdjustSize) return false
        keepFloatingKeyboardVisible(motionEvent.action != MotionEvent.ACTION_MOVE)

        val location = IntArray(2)
        getLocationOnScreen(location)

        var handled = false
        if (FloatingKeyboardManager.isFloating()) {
            when (motionEvent.action) {
                // A DOWN reaching here was not consumed by a child, so the corner is resolved
                // again from this point.
                MotionEvent.ACTION_DOWN -> {
                    moveDirection = resolveMoveDirection(motionEvent, location)
                    if (moveDirection != MoveDirection.NONE) {
                        adjustStartPos = Pair(motionEvent.rawX, motionEvent.rawY)
                        FloatingKeyboardManager.setFloatingState(true)
                        Logger2.info(TAG, "adjust floating keyboard start.")
                        handled = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (moveDirection != MoveDirection.NONE) {
                        Logger2.info(TAG, "adjust floating keyboard end.")
                        // A release within 2 dp of downPos counts as a tap and leaves edit state;
                        // a longer move commits the local specs and stays in edit state.
                        if (max(
                                abs(motionEvent.rawX - downPos.first),
                                abs(motionEvent.rawY - downPos.second)
                            ) <= DpUtil.dp(2)
                        ) {
                            Logger2.info(TAG, "adjust onClick judge success.")
                            FloatingKeyboardManager.setFloatingState(false)
                        } else {
                            floatingSpecsFlow.value?.let { specs ->
                                FloatingKeyboardManager.updateFloatingKeyboardSpecs(specs.width, specs.paddingStart, specs.paddingBottom)
                            }
                            FloatingKeyboardManager.setFloatingState(true)
                        }
                        resetMoveStartPos()
                        moveDirection = MoveDirection.NONE
                        handled = true
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (moveDirection != MoveDirection.NONE) {
                        val screenWidth = KeyboardLayoutHelper.getScreenWidth()
                        val screenHeight = KeyboardLayoutHelper.getKeyboardViewHeight(AppContext2.context())
                        val originHeight = ensureTotalHeight()
                        val floatingWidth = floatingSpecsFlow.value?.width ?: FloatingKeyboardManager.floatingWidth
                        // Fallbacks when no specs are known yet: screen 1080 and width 800 give
                        // paddingStart 140; keyboard-view height 2000 and total height 660 give
                        // paddingBottom 335.
                        val paddingStart = floatingSpecsFlow.value?.paddingStart ?: ((screenWidth - floatingWidth) / 2)
                        val paddingBottom = floatingSpecsFlow.value?.paddingBottom ?: ((screenHeight - originHeight) / 4)
                        val change = computeResizeOffset(
                            floatingWidth,
                            paddingStart,
                            paddingBottom,
                            screenWidth,
                            screenHeight,
                            motionEvent,
                            moveDirection,
                            location
                        )
                        // Converts the width change to a height change using the keyboard's aspect
                        // ratio: keyboardHeight 600 and rootWidth 816 with edgePadding 8 give
                        // 600/800 = 0.75, so a change of 40 moves the bottom by 30.
                        val heightMove = change * (keyboardHeight.toDouble() / (rootWidth - 0 - FloatingSizes.edgePadding * 2))
                        when (moveDirection) {
                            // -1 means keep the current value; left corners also move the left
                            // edge by the change so the right edge stays put, and bottom corners
                            // lower paddingBottom so the top edge stays put.
                            MoveDirection.TOP_LEFT -> updateFloatingSpecs(
                                floatingWidth + change,
                                paddingStart - change,
                                -1
                            )

                            MoveDirection.TOP_RIGHT -> updateFloatingSpecs(floatingWidth + change, -1, -1)
                            MoveDirection.BOTTOM_LEFT -> updateFloatingSpecs(
                                floatingWidth + change,
                                paddingStart - change,
                                paddingBottom - heightMove.toInt()
                            )

                            MoveDirection.BOTTOM_RIGHT -> updateFloatingSpecs(
                                floatingWidth + change,
                                -1,
                                paddingBottom - heightMove.toInt()
                            )

                            MoveDirection.NONE -> {}
                        }
                        // The next MOVE is measured from this point, making each resize step
                        // incremental.
                        adjustStartPos = Pair(motionEvent.rawX, motionEvent.rawY)
                        FloatingKeyboardManager.setFloatingState(true)
                        handled = true
                    }
                }
            }
        }

        return handled || super.onTouchEvent(motionEvent)
    }

    /**
     * Applies specs from outside: the width sets a new height, and margins carry the position only
     * in the popup variant; other content margins stay as set in init.
     */
    fun setFloatingSpecs(floatingSpecs: FloatingKeyboardSpecs) {
        floatingSpecsFlow.value = floatingSpecs
        rootWidth = floatingSpecs.width
        val newHeight = recalculateTotalHeight()
        rootLayout.updateLayoutParams<LayoutParams> {
            width = rootWidth
            height = newHeight
            leftMargin = if (popupForAdjustSize) floatingSpecs.paddingStart else 0
            bottomMargin = if (popupForAdjustSize) floatingSpecs.paddingBottom else 0
        }
        contentLayout.updateLayoutParams<LayoutParams> {
            width = rootWidth - doubleInset
            height = newHeight - doubleInset
            leftMargin = FloatingSizes.edgePadding + (if (popupForAdjustSize) floatingSpecs.paddingStart else 0)
            bottomMargin = FloatingSizes.edgePadding + (if (popupForAdjustSize) floatingSpecs.paddingBottom else 0)
        }
    }

    /**
     * Optionally restores full alpha, then hands ConcurrencyShare a task under a fixed key that
     * waits 8 seconds, leaves edit mode through the listener and, in landscape floating mode with
     * a visible package cache, dims the keyboard to scaleRatio.
     */
    private fun keepFloatingKeyboardVisible(resetAlpha: Boolean = false) {
        coroutineScope.launch {
            if (resetAlpha && alpha != 1f) {
                FloatingKeyboardManager.setFloatingAlpha(1f)
            }
            ConcurrencyShare.getInstance().cancelPreviousThenRun("set_floating_keyboard_alpha_70") {
                delay(TimeUnit.SECONDS.toMillis(8))
                popupForAdjustSizeListener?.invoke(false, 0)
                if (FloatingKeyboardManager.isUseLandscapeFloatingKeyboard()) {
                    // Without a package cache entry the task ends without dimming.
                    val (_, visible) = FloatingKeyboardManager.packageFloatingCache ?: return@cancelPreviousThenRun
                    if (visible) {
                        FloatingKeyboardManager.setFloatingAlpha(FloatingSizes.scaleRatio)
                    }
                }
            }
        }
    }

    /**
     * Builds the snapshot body aligned to the top-start and remembers it for setBackgroundBitmap;
     * a null or recycled bitmap leaves it empty.
     */
    private fun createBitmapView(context: Context, bitmap: Bitmap?): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_START
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.setHasAlpha(false)
                setImageBitmap(bitmap)
            }
        }.also { bitmapImage = it }
    }

    private fun setBodyView(view: View) {
        // Clearing first lets the method be called again without duplicating rows.
        contentLayout.removeAllViews()
        contentLayout.addView(touchLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FloatingSizes.bubbleSize))
        contentLayout.addView(
            view,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply {
                topMargin = 0
                leftMargin = 0
                rightMargin = 0
                bottomMargin = FloatingSizes.bubbleGap
                weight = 1f
            }
        )
    }

    /**
     * Moves the keyboard with the drag bar; returns true for DOWN, UP and MOVE events it handles.
     */
    private fun handleDragBarTouch(event: MotionEvent): Boolean {
        // While a corner resize is running in edit state, the bar ignores touches so the two
        // gestures do not both change the specs.
        if (moveDirection != MoveDirection.NONE && FloatingKeyboardManager.isFloating()) {
            Logger2.info(
                TAG,
                "drag bar on touch but not response, " +
                        "moveInterceptDirection:$moveDirection, isEdit:${FloatingKeyboardManager.isFloating()}, " +
                        "action:${event.action}"
            )
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPos = Pair(event.rawX, event.rawY)
                lastTouchPos = downPos
                wasEditingOnDown = FloatingKeyboardManager.isFloating()
                Logger2.info(TAG, "popupForAdjustingKeyboardSize set isDrag = true")
                // The shared dragging flag also stops dispatchTouchEvent from leaving edit state
                // for this DOWN.
                setDraggingMode(true)
            }

            MotionEvent.ACTION_UP -> {
                FloatingKeyboardManager.setFloatingAlpha(1f)
                setDraggingMode(false)
                // 触摸移动距离小于阈值时认为是点击操作
                if (max(abs(event.rawX - downPos.first), abs(event.rawY - downPos.second)) < FloatingSizes.shadowSize) {
                    // Tap example: with edit state on at DOWN, a tap turns it off; any longer drag
                    // ends with edit state on.
                    FloatingKeyboardManager.setFloatingState(!wasEditingOnDown)
                } else {
                    FloatingKeyboardManager.setFloatingState(true)
                }
                resetMoveStartPos()

                // When the controller is ready to leave floating mode, the floating state is
                // turned off and paddingBottom is reset, e.g. height 2000 and total height 660
                // give (2000 - 660) / 4 = 335.
                if (FloatingKeyboardManager.floatingKeyboardController.readyChangeToNoneFloatingMode.value) {
                    FloatingKeyboardManager.setFloatingKeyboardState(isFloating = false)
                    val appContext = AppContext2.context()
                    val screenHeight = KeyboardLayoutHelper.getKeyboardViewHeight(appContext)
                    val originHeight = ensureTotalHeight()
                    FloatingKeyboardManager.updateFloatingKeyboardSpecs(
                        paddingBottom = (screenHeight - originHeight) / 4,
                        checkIfNeedCancelFloatingKeyboard = FloatingSizes.visibleState.value
                    )
                }
                FloatingKeyboardManager.floatingKeyboardController.cancelAnimation()
            }

            MotionEvent.ACTION_MOVE -> {
                // 移动距离超过阈值时降低透明度
                if (max(abs(event.rawX - lastTouchPos.first), abs(event.rawY - lastTouchPos.second)) > FloatingSizes.shadowSize
                    && alpha == 1f
                ) {
                    FloatingKeyboardManager.setFloatingAlpha(FloatingSizes.scaleRatio)
                }
                // Edit state is off for as long as the bar is being dragged.
                FloatingKeyboardManager.setFloatingState(false)

                // The -1 markers from resetMoveStartPos, or a missing DOWN, stop the move here.
                if (lastTouchPos.first <= 0 || lastTouchPos.second <= 0) return false

                val originHeight = ensureTotalHeight()
                val newHeight = computeDragHeight(event, originHeight)
                val newWidth = computeDragWidth(event)

                // computeDragWidth returns the new paddingStart and computeDragHeight the new
                // paddingBottom; both are passed on, and the new bottom value is also checked by
                // cancelFloatingIfNeeded.
                FloatingKeyboardManager.updateFloatingKeyboardSpecs(paddingStart = newWidth, paddingBottom = newHeight, checkIfNeedCancelFloatingKeyboard = FloatingSizes.visibleState.value)
                FloatingKeyboardManager.cancelFloatingIfNeeded(newHeight, false)
                lastTouchPos = Pair(event.rawX, event.rawY)
            }

            else -> return false
        }
        return true
    }

    /** 拖动时计算新的底部边距 */
    private fun computeDragHeight(event: MotionEvent, originHeight: Int): Int {
        // Reads the current paddingBottom from the store and adds how far the finger rose since
        // the previous MOVE.
        val visibleRect = getWindowVisibleRect()
        val currentPaddingBottom = FloatingKeyboardStore.specsFlow.value.paddingBottom
        val windowWidth = visibleRect.right - visibleRect.left
        val windowHeight = visibleRect.bottom - visibleRect.top
        // 包名白名单启用时，最大高度为可视区域的窄边
        val windowMax = if (FloatingKeyboardManager.isUseLandscapeFloatingKeyboard()) windowHeight.coerceAtMost(windowWidth) else windowHeight.coerceAtLeast(windowWidth)
        // Example: not in landscape mode, a 1080 by 2000 window gives windowMax 2000; with height
        // 660 the result is capped at 1340, and the cap wins when it is below minBottomPadding
        // because coerceAtMost runs last.
        val newHeight = ((currentPaddingBottom + lastTouchPos.second - event.rawY).toInt()).coerceAtLeast(FloatingKeyboardManager.minBottomPadding).coerceAtMost(windowMax - originHeight)
        return newHeight
    }

    /**
     * Adds the horizontal finger movement since the previous MOVE to the store's paddingStart,
     * keeping the keyboard within the window's width limit.
     */
    private fun computeDragWidth(event: MotionEvent): Int {
        val visibleRect = getWindowVisibleRect()
        val currentWidth = FloatingKeyboardStore.specsFlow.value.width
        val currentPaddingStart = FloatingKeyboardStore.specsFlow.value.paddingStart
        val windowWidth = visibleRect.right - visibleRect.left
        val windowHeight = visibleRect.bottom - visibleRect.top
        // 包名白名单启用时，最大宽度为可视区域的长边
        val windowMax = if (FloatingKeyboardManager.isUseLandscapeFloatingKeyboard()) windowHeight.coerceAtLeast(windowWidth) else windowHeight.coerceAtMost(windowWidth)
        // Example: limit 1080 and width 800 keep paddingStart between 0 and 280.
        val newWidth = (currentPaddingStart + event.rawX - lastTouchPos.first).toInt().coerceAtLeast(0).coerceAtMost(windowMax - currentWidth)
        return newWidth
    }

    /**
     * 根据触点与键盘边线的距离判决方向
     * @return 距离过远时返回 MoveDirection.NONE
     */
    private fun resolveMoveDirection(event: MotionEvent, location: IntArray): MoveDirection {
        // Picks a corner only when the touch is within minHeight of both a vertical and a
        // horizontal edge of this view.
        val initSpecs = FloatingKeyboardStore.specsFlow.value

        // 键盘 left/right 两个边界
        val appContext = AppContext2.context()
        val screenHeight = KeyboardLayoutHelper.getKeyboardViewHeight(appContext)
        val originHeight = ensureTotalHeight()
        val paddingBottom = initSpecs.paddingBottom
        val paddingStart = initSpecs.paddingStart
        // keyboardBottom holds the view's upper edge in screen coordinates (y grows downward) and
        // keyboardTop its lower edge, so TOP means the upper edge; a zero or missing location
        // falls back to values derived from the specs.
        val keyboardBottom = if (location.size >= 2 && location[1] > 0) location[1] else screenHeight - paddingBottom - originHeight
        val keyboardLeft = if (location.size >= 2 && location[0] > 0) location[0] else paddingStart
        val keyboardRight = keyboardLeft + rootWidth
        val keyboardTop = keyboardBottom + originHeight
        val startPadding = FloatingKeyboardManager.minHeight
        // Example: left edge at 100 and minHeight 30 make any x from 70 to 130 count as the left
        // side.
        val directionX = when {
            event.rawX.toInt() in keyboardLeft - startPadding..keyboardLeft + startPadding -> EdgeSide.LEFT
            event.rawX.toInt() in keyboardRight - startPadding..keyboardRight + startPadding -> EdgeSide.RIGHT
            else -> EdgeSide.NONE
        }
        val directionY = when (event.rawY.toInt()) {
            in keyboardBottom - startPadding..keyboardBottom + startPadding -> EdgeSide.TOP
            in keyboardTop - startPadding..keyboardTop + startPadding -> EdgeSide.BOTTOM
            else -> EdgeSide.NONE
        }

        // Touches near an edge but away from a corner give NONE.
        val ret = when {
            directionX == EdgeSide.LEFT && directionY == EdgeSide.TOP -> MoveDirection.TOP_LEFT
            directionX == EdgeSide.LEFT && directionY == EdgeSide.BOTTOM -> MoveDirection.BOTTOM_LEFT
            directionX == EdgeSide.RIGHT && directionY == EdgeSide.TOP -> MoveDirection.TOP_RIGHT
            directionX == EdgeSide.RIGHT && directionY == EdgeSide.BOTTOM -> MoveDirection.BOTTOM_RIGHT
            else -> MoveDirection.NONE
        }
        Logger2.info(TAG, "getMoveDirection, x:${event.rawX}, y:${event.rawY}, directionX:$directionX, directionY:$directionY, ret:$ret")
        return ret
    }

    /** 计算拖动键盘角时的宽度变化量 */
    private fun computeResizeOffset(
        initialWidth: Int,
        keyboardLeft: Int,
        paddingBottom: Int,
        screenWidth: Int,
        screenHeight: Int,
        event: MotionEvent,
        moveDirection: MoveDirection,
        location: IntArray
    ): Int {
        // Returns the width change for one MOVE, positive to grow, limited by the room beside and
        // above or below the keyboard.
        val sliderHeight = FloatingKeyboardManager.calcCandidateMaxHeight(screenWidth, screenHeight)
        val compactHeight = FloatingKeyboardManager.calcKeyboardRowHeight(screenWidth, screenHeight)
        // Positive deltaX means the finger moved left and positive deltaY that it moved up since
        // the last handled event.
        val deltaX = adjustStartPos.first - event.rawX
        val deltaY = adjustStartPos.second - event.rawY
        val visibleRect = getWindowVisibleRect()
        // Follows the axis with the larger movement; the corner cases below flip signs so dragging
        // outward from that corner grows the keyboard.
        val diffX = if (abs(deltaX) > abs(deltaY)) deltaX.toInt() else deltaY.toInt()
        val keyboardTop =
            (if (location.size >= 2 && location[1] > 0) location[1] else (visibleRect.bottom - paddingBottom - totalHeight))
        // Largest growth before the top reaches the visible top: top at 500, visible top 80 and
        // ratio 0.75 give 420 / 0.75 = 560.
        val maxHeightX =
            ((keyboardTop - visibleRect.top) / (keyboardHeight.toDouble() / (rootWidth - 0 - FloatingSizes.edgePadding * 2))).toInt()
        val rightSpace = visibleRect.right - initialWidth - keyboardLeft
        // The corner offset is then clamped so the resulting width stays between
        // calcKeyboardRowHeight's and calcCandidateMaxHeight's results: width 800 with bounds 600
        // and 1000 limits the offset to -200..200, so 250 becomes 200.
        val diff = when (moveDirection) {
            MoveDirection.TOP_LEFT -> minOf(diffX, minOf(maxHeightX, keyboardLeft))
            MoveDirection.TOP_RIGHT -> minOf(
                if (abs(deltaX) > abs(deltaY)) -deltaX.toInt() else deltaY.toInt(),
                minOf(maxHeightX, rightSpace)
            )

            MoveDirection.BOTTOM_LEFT -> minOf(
                if (abs(deltaX) > abs(deltaY)) deltaX.toInt() else -deltaY.toInt(),
                minOf(keyboardLeft, paddingBottom)
            )

            MoveDirection.BOTTOM_RIGHT -> minOf(-diffX, minOf(rightSpace, paddingBottom))

            else -> 0
        }.let { offset ->
            minOf(maxOf(offset, compactHeight - initialWidth), sliderHeight - initialWidth)
        }
        return diff
    }

    /** 重新计算键盘高度与总高度 */
    private fun recalculateTotalHeight(): Int {
        // With a known width the keyboard height comes from the manager; with width 0 it falls
        // back to the stored height for the current keyboard type.
        keyboardHeight = if (rootWidth > 0) {
            FloatingKeyboardManager.calcInputHeight((rootWidth - FloatingSizes.totalPadding))
        } else {
            ImeSettingUtil.getKeyboardHeight(KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue))
        }
        // Adds the drag-bar row, the inset on both sides and the gap below the body.
        totalHeight = keyboardHeight + FloatingSizes.bubbleSize + FloatingSizes.edgePadding * 2 + FloatingSizes.bubbleGap
        statusBarHeight = WindowUtils.getStatusBarHeight(context)
        return totalHeight
    }

    /**
     * Returns the cached total height, computing it only when it is 0 or force is set.
     */
    fun ensureTotalHeight(force: Boolean = false): Int {
        return if (totalHeight == 0 || force) recalculateTotalHeight() else totalHeight
    }

    /**
     * 同步悬浮键盘规格
     */
    private fun updateFloatingSpecs(newWidth: Int, newPaddingStart: Int, newPaddingBottom: Int) {
        // -1 marks a value to keep; a call with all three unset does nothing.
        if (newWidth < 0 && newPaddingStart < 0 && newPaddingBottom < 0) {
            return
        }
        val specs1 = floatingSpecsFlow.value
        // Skips the update when both paddings are given and equal to the current ones; the width
        // is not compared.
        if (specs1 != null && newPaddingStart == specs1.paddingStart && newPaddingBottom == specs1.paddingBottom) {
            return
        }
        // Fills kept values from the local copy, or 0 when none exists yet.
        val width = if (newWidth < 0) (specs1?.width ?: 0) else newWidth
        val paddingStart = if (newPaddingStart < 0) (specs1?.paddingStart ?: 0) else newPaddingStart
        val paddingBottom = if (newPaddingBottom < 0) (specs1?.paddingBottom ?: 0) else newPaddingBottom
        val newSpecs = FloatingKeyboardSpecs(
            width,
            paddingStart,
            paddingBottom
        )
        floatingSpecsFlow.value = newSpecs
        // The manager receives the values as given, including any -1 markers.
        FloatingKeyboardManager.updateFloatingKeyboardSpecs(newWidth, newPaddingStart, newPaddingBottom)
    }

    /**
     * Sets the persistent dragging flag only when a drag starts; the shared state and the handle
     * color change only when the value actually differs.
     */
    private fun setDraggingMode(isDragging: Boolean) {
        if (isDragging) {
            ImeSettingUtil.setDraggingFlag(true)
        }
        if (FloatingSizes.visibleState.value != isDragging) {
            Logger2.info(TAG, "setDraggingMode, isDragging:$isDragging")
            FloatingSizes.visibleState.value = isDragging
            updateDragBarSkin(isDragging)
        }
    }

    /**
     * Colors the handle from skin attributes: one while dragging, the normal one otherwise.
     */
    private fun updateDragBarSkin(isDragging: Boolean) {
        dragBarLayout.applySkin {
            applyAttr(if (isDragging) AttrIds.ime_color_00_Alpha_15 else AttrIds.ime_color_09)
        }
    }

    /**
     * Puts all three reference points back to -1, which drag-bar MOVE treats as no start point.
     */
    private fun resetMoveStartPos() {
        Logger2.info(TAG, "resetMoveStartPos")
        downPos = Pair(-1f, -1f)
        lastTouchPos = downPos
        adjustStartPos = downPos
    }

    /**
     * Uses the manager's visible rect, filling in the status bar height, screen width and
     * keyboard-view height when its right or bottom is 0; the rect's left is kept as given.
     */
    private fun getWindowVisibleRect(): Rect {
        val visibleRect = FloatingKeyboardManager.getRect()
        if (visibleRect.right == 0 || visibleRect.bottom == 0) {
            val screenWidth = KeyboardLayoutHelper.getScreenWidth()
            val appContext = AppContext2.context()
            val screenHeight = KeyboardLayoutHelper.getKeyboardViewHeight(appContext)
            visibleRect.top = statusBarHeight
            visibleRect.right = screenWidth
            visibleRect.bottom = screenHeight
        }
        return visibleRect
    }
}
