package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.log.Logger2
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyData
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyboardData
import com.tencent.wetype.plugin.hld.model.KeyboardDataProvider
import com.tencent.wetype.plugin.hld.utils.AssociationFlags
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.plugin.inspiration.keyboard.ImeKeyboard
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wxhld.info.KeyBoardItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import skin.SkinAware
import skin.SkinManager
import kotlin.jvm.internal.Ref

/**
 * The view every self-drawn keyboard extends. It loads the keyboard's keys (KeyboardDataProvider),
 * lays them out as rows over its size, draws them through a [ButtonDrawer] and hit-tests touches
 * to an [ImeButton]. The touched button becomes [actionButton]; the keyboard's own key logic runs
 * in [handleTouchEvent], and what it leaves is done here: a press on down, [onButtonClick] on up,
 * [onButtonLongClick] after the long-press time.
 */
abstract class SelfDrawKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImeKeyboard(context, attrs, defStyleAttr, defStyleRes), View.OnTouchListener, SkinAware {

    /** One finger's key from down to up: where it went down, the key's text and the times. */
    class TouchTrack(
        val keyCode: Int,
        val keyIndex: Int,
        val lastAction: Long,
        val text: String,
        var isPressed: Boolean = false,
        val button: ImeButton,
        var lastAt: Long = lastAction,
        var downTime: Long = 0L,
        val pointerCount: Int = 0,
        val repeatInterval: Long = -1L,
    ) {
        var hasMoved = false
        var upTime = 0L
        val points = ArrayList<Point>()

        /** How long the key has been held, from down to its last event. */
        val elapsed: Long get() = lastAt - lastAction
    }

    /** Sees every touch before the keys do (a float view that follows the finger); true takes it. */
    fun interface TouchInterceptor {
        fun intercept(event: MotionEvent): Boolean
    }

    /** Edges of a button that follow other buttons, by their ids. */
    class AlignRule(
        val leftAlign: String = "",
        val rightAlign: String = "",
        val leftAlignDraw: String = "",
    ) {
        companion object {
            /** A rule names another button; "" and "default" keep the key's own. */
            fun isCustomAlignRule(rule: String) = rule.isNotEmpty() && rule != "default"
        }
    }

    protected open val TAG: String get() = "WxIme.KeyboardView"

    private var originData: KeyboardData? = null
    private var keyboardData: KeyboardData? = null
    private val buttons = ArrayList<ImeButton>()
    private val keyViews = HashMap<String, View>()
    /** Made as the keyboard is created, so the keyboards' draw methods are there before it draws. */
    private lateinit var drawer: ButtonDrawer
    private val mainHandler = Handler(Looper.getMainLooper())
    private var longPressRunnable: Runnable? = null
    private var spaceJob: Job? = null
    private var locked = false
    private var designWidth = DEFAULT_DESIGN_WIDTH
    private var scale = 1f

    var lastKeyOperation: TouchTrack? = null
    var actionButton: ImeButton? = null
    var touchListener: TouchInterceptor? = null

    /** Where the keyboard's function keys go, as it was opened with (the key manager). */
    val keyboardActionListener: ClipboardArgs?
        get() = mKeyboardActionListener
    var lastMotionEvent: MotionEvent? = null
    var hasCallLongClick = false
    val isContinuouslyDeletingFlow = MutableStateFlow(false)

    /**
     * Which side the keys take when the design leaves room for a panel beside them (a design wider
     * than the 1080-unit key block, as the floating nine-key layouts are): 0 the whole width, 1 the
     * start, 2 the end.
     */
    var keyboardGravity = 0

    /** How far the keys were moved sideways to make room beside them (the symbol pager, words panel). */
    var diffXOrigin = 0

    init {
        setWillNotDraw(false)
        setOnTouchListener(this)
    }

    abstract fun createKeyboardLayout(): ButtonDrawer

    /** Ids of the keys handed to the engine as the keyboard's layout (hit and drawn rects). */
    open fun getKeyIdsForLayoutInfo(): Array<String> = emptyArray()

    override val keysLayoutInfo: Pair<Array<KeyBoardItem>?, Array<KeyBoardItem>?>?
        get() {
            val keys = getKeyIdsForLayoutInfo().mapNotNull { getButton(it) }
            if (keys.isEmpty()) return null
            return keys.map { item(it.hitRect) }.toTypedArray() to keys.map { item(it.drawRect) }.toTypedArray()
        }

    private fun item(rect: Rect) = KeyBoardItem().apply {
        x_left = rect.left
        x_right = rect.right
        y_top = rect.top
        y_bottom = rect.bottom
    }

    override fun onCreate2() {
        super.onCreate2()
        drawer = createKeyboardLayout()
        val night = if (ImeSettingUtil.isDarkMode()) 1 else 0
        loadedNight = night
        originData = KeyboardDataProvider.getKeyboardData(context, keyboardType, night)
        originData?.let { loadKeyboard(it.deepCopy()) }
    }

    open fun loadKeyboard(data: KeyboardData) {
        keyboardData = data
        designWidth = data.config.width ?: DEFAULT_DESIGN_WIDTH
        dynamicAdjustKeyboard(true)
        refreshKeys()
    }

    /** The keys again as the keyboard's data has them, before any adjustment. */
    fun resetKeys() {
        originData?.let { keyboardData = it.deepCopy() }
        refreshKeys()
    }

    fun resetKeyboardData() {
        originData = null
        val night = if (ImeSettingUtil.isDarkMode()) 1 else 0
        loadedNight = night
        originData = KeyboardDataProvider.getKeyboardData(context, keyboardType, night)
        resetKeys()
    }

    /** The night (dark) flag the keys were loaded with. */
    private var loadedNight = 0

    /** The skin changed to or from dark (or did while this keyboard was away): its keys load in the new colours. */
    override fun onSkinChanged(manager: SkinManager, skinId: Int, theme: android.content.res.Resources.Theme, skinValue: androidx.collection.SimpleArrayMap<String, Int>?) {
        if (loadedNight != (if (ImeSettingUtil.isDarkMode()) 1 else 0)) resetKeyboardData()
    }

    /**
     * Changes the keys' data through [block] (for each key), lays the keys out again and applies
     * [alignRules] by key id.
     */
    fun updateKeys(block: (KeyData) -> Unit) = updateKeys(block, emptyMap())

    fun updateKeys(block: (KeyData) -> Unit, alignRules: Map<String, AlignRule>) {
        keyboardData?.keys?.forEach { line -> line.forEach(block) }
        refreshKeys()
        if (alignRules.isNotEmpty()) applyAlignRules(alignRules)
    }

    /** [updateKeys] under the name the number keyboards use. */
    fun forEachKeyData(block: (KeyData) -> Unit) = updateKeys(block)

    /** The id of key [id] in the split layout ("<id>_split") when [split] and this keyboard has it. */
    fun resolveId(id: String, split: Boolean): String =
        if (split && getButton("${id}_split") != null) "${id}_split" else id

    /** [updateKeys] for the keys of row [line] only. */
    fun layoutLine(line: Int, block: (KeyData) -> Unit) {
        keyboardData?.keys?.getOrNull(line)?.forEach(block)
        refreshKeys()
    }

    /** Lays the keys out again after a button's data changed. */
    fun updateButton(button: ImeButton) {
        refreshKeys()
    }

    fun resetButtonFilters() = resetKeys()

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        refreshKeys()
    }

    /** The key text each button was last given from its key's data. */
    private val keyTexts = HashMap<KeyData, String>()

    /**
     * Makes the buttons again from the keys' data and lays them out. A key that keeps its data keeps
     * its button, and the text set on it unless the key's text changed (the symbol pages set theirs).
     */
    fun refreshKeys() {
        val data = keyboardData ?: return
        val old = ArrayList(buttons)
        buttons.clear()
        data.keys.forEach { line ->
            line.forEach { key ->
                val kept = old.firstOrNull { it.keyData === key }
                if (key.visible) buttons.add(if (kept != null && keyTexts[key] == key.text) kept else createButton(key))
            }
        }
        old.forEach { onButtonDetached(it) }
        buttons.forEach { onButtonAttached(it) }
        if (width > 0 && height > 0) layoutButtons(width, height)
        requestLayout()
        invalidate()
    }

    private fun createButton(key: KeyData): ImeButton {
        val button = ImeButton(this, key, ImeButton.Bounds(0, 0, 0, 0))
        button.name = key.id
        button.text = key.text
        keyTexts[key] = key.text
        button.hintText = key.hintText
        button.keyType = key.keyType
        button.functionCode = key.functionCode
        button.multiStatus = key.multiStatus
        button.label = key.drawType
        button.isVisibleHint = key.hint
        button.isSlideEnabled = key.slideEnabled
        button.onPressListener = { onButtonDown(it) }
        button.onReleaseListener = { onButtonRelease(it) }
        return button
    }

    /** Sizes and colours of the key in pixels of the current scale. */
    private fun applyStyle(button: ImeButton) {
        val key = button.keyData
        button.keyWidth = mapIndex(key.textSize)
        button.keyHeight = mapIndex(key.upperTextSize)
        button.shadowSize = mapIndex(key.letterSpacing)
        button.normalAlpha = key.textColor
        button.pressedAlpha = key.pressTextColor
        button.viewWidth = mapIndex(key.hintTextSize)
        button.viewLeft = key.hintTextColor
        button.viewTop = mapIndex(key.hintTop)
        button.viewRight = mapIndex(key.hintRight)
        button.longPressCount = key.hintAlign
        button.labelOffsetY = key.bgColor
        button.keyMarginX = key.pressBgColor
        button.longPressDelay = key.strokeColor
        button.cornerRadius = key.shadowColor
        button.slideThreshold = mapIndex(key.shadowHeight).toFloat()
        button.labelOffsetX = mapIndex(key.radius)
        button.normalTextSize = key.icon
        button.landscapeTextSize = key.compactIcon
        button.hitHeight = key.pressIcon
        button.iconWidth = key.iconColor
        button.iconHeight = key.pressIconColor
        button.labelWidth = mapIndex(key.iconWidth)
        button.labelHeight = mapIndex(key.iconHeight)
    }

    private fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The height the keys ask for at [viewWidth]. */
    private fun naturalHeight(viewWidth: Int): Int {
        val config = keyboardData?.config ?: return 0
        val heights = (if (isLandscape()) config.lineHeightLandscape else null) ?: config.lineHeight ?: emptyList()
        val gaps = (if (isLandscape()) config.lineGapHeightsLandscape else null) ?: config.lineGapHeights ?: emptyList()
        return ((heights.sum() + gaps.sum()) * viewWidth / designWidth).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            val natural = naturalHeight(measuredWidth)
            if (natural > 0) setMeasuredDimension(measuredWidth, resolveSize(natural, heightMeasureSpec))
        }
        keyViews.forEach { (id, view) ->
            val rect = getButton(id)?.drawRect ?: return@forEach
            view.measure(
                MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutButtons(w, h)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        keyViews.forEach { (id, view) ->
            val rect = getButton(id)?.drawRect ?: return@forEach
            if (view.parent === this) view.layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    /**
     * Rows take the config's heights and gaps, scaled to [h]; in a row, keys with a fixed width
     * take it (scaled to [w]) and keys tied to a neighbour (toLeftOf / toRightOf) or without a
     * width share what is left. Then the align rules move edges to other keys.
     */
    private fun layoutButtons(w: Int, h: Int) {
        val data = keyboardData ?: return
        val config = data.config
        scale = w / designWidth
        val landscape = isLandscape()
        val lines = config.line ?: data.keys.size
        val heights = (if (landscape) config.lineHeightLandscape else null) ?: config.lineHeight ?: List(lines) { 1f }
        val gaps = (if (landscape) config.lineGapHeightsLandscape else null) ?: config.lineGapHeights ?: List(lines + 1) { 0f }
        val total = heights.take(lines).sum() + gaps.take(lines + 1).sum()
        if (total <= 0f) return
        val unit = h / total
        val keyGap = (config.keyGap ?: 0f) * scale
        val block = if (keyboardGravity == 0) w.toFloat() else minOf(w.toFloat(), DEFAULT_DESIGN_WIDTH * scale)
        val start = if (keyboardGravity == 2) w - block else 0f
        val rowTop = FloatArray(lines + 1)
        var y = gaps.getOrElse(0) { 0f } * unit
        for (line in 0 until lines) {
            rowTop[line] = y
            val rowHeight = heights.getOrElse(line) { 0f } * unit
            layoutRow(data.keys.getOrElse(line) { emptyList() }, config.lineAlign?.getOrNull(line) ?: 1,
                start, block, y, rowHeight, keyGap, gaps.getOrElse(line) { 0f } * unit, gaps.getOrElse(line + 1) { 0f } * unit)
            y += rowHeight + gaps.getOrElse(line + 1) { 0f } * unit
        }
        buttons.forEach { button ->
            val top = button.keyData.alignTop
            if (top.isNotEmpty()) getButton(top)?.let {
                button.drawRect.top = it.drawRect.top
                button.hitRect.top = it.hitRect.top
            }
            applyStyle(button)
        }
        alignButtons()
        val bounds = ButtonBoundsLog(buttons.firstOrNull(), buttons.lastOrNull())
        WxElroDex.logLazy(TAG) { bounds.invoke() }
    }

    /** Lays a row out in the key block that starts at [start] and is [w] wide. */
    private fun layoutRow(keys: List<KeyData>, align: Int, start: Float, w: Float, top: Float, rowHeight: Float, keyGap: Float,
                          gapAbove: Float, gapBelow: Float) {
        val rowButtons = keys.mapNotNull { key -> buttons.firstOrNull { it.keyData === key } }
        if (rowButtons.isEmpty()) return
        val flexible = rowButtons.filter { isFlexible(it.keyData) }
        val fixedWidth = rowButtons.filterNot { isFlexible(it.keyData) }.sumOf { (it.keyData.width * scale).toDouble() }.toFloat()
        val room = w - fixedWidth - keyGap * (rowButtons.size + 1)
        val flexWidth = if (flexible.isEmpty()) 0f else maxOf(0f, room) / flexible.size
        val used = fixedWidth + flexWidth * flexible.size + keyGap * (rowButtons.size + 1)
        var x = start + when (align) {
            0 -> 0f
            2 -> w - used
            else -> (w - used) / 2
        } + keyGap
        rowButtons.forEach { button ->
            val keyWidth = if (isFlexible(button.keyData)) flexWidth else button.keyData.width * scale
            button.drawRect.set(x.toInt(), top.toInt(), (x + keyWidth).toInt(), (top + rowHeight).toInt())
            button.hitRect.set((x - keyGap / 2).toInt(), (top - gapAbove / 2).toInt(),
                (x + keyWidth + keyGap / 2).toInt(), (top + rowHeight + gapBelow / 2).toInt())
            x += keyWidth + keyGap
        }
        rowButtons.lastOrNull { it.keyData.alignParentRight }?.let {
            val dx = (start + w - keyGap).toInt() - it.drawRect.right
            it.drawRect.offset(dx, 0)
            it.hitRect.offset(dx, 0)
        }
    }

    private fun isFlexible(key: KeyData) = key.width <= 0f || key.toLeftOf.isNotEmpty() || key.toRightOf.isNotEmpty()

    /** Moves the edges named by the keys' align rules, once the keys they follow are settled. */
    private fun alignButtons(adjustAlignBlock: ((ImeButton) -> Unit)? = null) {
        val alignMap = HashMap<String, Boolean>()
        traverseButtons(AlignMapBuilder(adjustAlignBlock, alignMap))
        repeat(buttons.size) {
            if (alignMap.values.all { it }) return@repeat
            traverseButtons(AlignButtonsByRule(alignMap, this))
        }
        traverseButtons(AlignErrorLogger(alignMap))
    }

    /** Applies align rules by button name, then aligns the keys again. */
    fun applyAlignRules(rules: Map<String, AlignRule>) {
        val applier = AlignmentApplier(rules)
        alignButtons { applier.invoke(it) }
        invalidate()
    }

    /** Calls [block] for each button until it returns true; that button is returned. */
    fun traverseButtons(block: (ImeButton) -> Boolean): ImeButton? = buttons.firstOrNull(block)

    fun getButton(id: String, list: List<ImeButton> = buttons): ImeButton? = list.firstOrNull { it.name == id }

    fun getButtons(): List<ImeButton> = buttons

    /** A size of the design (text, radius) in pixels of the keyboard's current width. */
    fun mapIndex(size: Int): Int = (size * currentScale() + 0.5f).toInt()

    /** A key width given for the 1080-unit portrait design, in this keyboard's design units. */
    fun scaleForKeyWidth(width: Float, line: Int, landscape: Boolean): Float {
        val rowWidth = keyboardData?.keys?.getOrNull(line)?.sumOf { it.width.toDouble() }?.toFloat() ?: 0f
        val base = if (landscape && rowWidth > 0f) rowWidth else DEFAULT_DESIGN_WIDTH
        return width * designWidth / maxOf(base, designWidth)
    }

    private fun currentScale(): Float =
        if (width > 0) width / designWidth else resources.displayMetrics.widthPixels / designWidth

    /** Places [view] (a child of this keyboard) over the key [id]. */
    fun bindKeyView(view: View, id: String) {
        keyViews[id] = view
        requestLayout()
    }

    fun registerView(view: View, id: String) = bindKeyView(view, id)

    fun getKeyView(id: String): View? = keyViews[id]

    /**
     * The button at the touch of [event]'s acting pointer; a hint button over others wins. With
     * [drawArea] only the drawn rect counts.
     */
    fun findButtonAt(event: MotionEvent, drawArea: Boolean = false): ImeButton? {
        val index = if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_UP)
            event.actionIndex else event.pointerCount - 1
        val x = event.getX(index).toInt()
        val y = event.getY(index).toInt()
        val found = Ref.ObjectRef<ImeButton?>()
        if (drawArea) {
            traverseButtons { if (it.isHitEnabled && it.drawRect.contains(x, y)) { found.element = it; it.isVisibleHint } else false }
        } else {
            traverseButtons(HitTestImeButton(x, y, found))
        }
        return found.element
    }

    fun getPointerId(event: MotionEvent): Int = event.getPointerId(event.pointerCount - 1)

    fun isLastPointerUp(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_UP || event.actionIndex == event.pointerCount - 1

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer.draw(canvas, buttons)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        event ?: return false
        lastMotionEvent = event
        touchListener?.let {
            WxElroDex.logLazy(TAG) { "onTouch touchListener?.onTouch" }
            if (it.intercept(event)) return true
        }
        val extra = MotionEventExtra(event.eventTime)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                actionButton?.isHighlighted = false
                val button = findButtonAt(event)
                actionButton = button
                hasCallLongClick = false
                stopLongPress()
                if (button != null) {
                    button.isHighlighted = true
                    button.isDown = true
                    button.isPressed = true
                    onButtonDown(button)
                    scheduleLongPress(button)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopLongPress()
            MotionEvent.ACTION_POINTER_UP -> if (findButtonAt(event) === actionButton) {
                stopLongPress()
                actionButton?.isDown = false
            }
        }
        val touchLog = TouchActionLog(event.actionMasked, this, event)
        WxElroDex.logLazy(TAG) { touchLog.invoke() }
        val button = actionButton
        handleTouchEvent(event, extra)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            locked = false
            spaceJob?.cancel()
            button?.isDown = false
            button?.isPressed = false
            button?.isHighlighted = false
            if (button != null && isLastPointerUp(event)) onButtonUp(button)
        }
        return true
    }

    /** A key that the keyboard's own logic left: pressed on down, clicked on up unless long pressed. */
    private fun handleButtonTouch(button: ImeButton, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> button.handlePress()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                button.setPressState(false)
                if (isLastPointerUp(event) && !hasCallLongClick && button.containsPoint(
                        event.getX(event.actionIndex).toInt(), event.getY(event.actionIndex).toInt())) {
                    button.reportPress(false)
                    onButtonClick(button)
                }
            }
            MotionEvent.ACTION_CANCEL -> button.setPressState(false)
        }
    }

    private fun scheduleLongPress(button: ImeButton) {
        val runnable = Runnable {
            if (actionButton === button && button.isDown) {
                WxElroDex.logLazy(TAG) { "onTouch hasCallLongClick" }
                hasCallLongClick = true
                button.reportPress(true)
                ForwardButtonLongClickPredicate(this).invoke(button)
            }
        }
        longPressRunnable = runnable
        mainHandler.postDelayed(runnable, ViewConfiguration.getLongPressTimeout().toLong())
    }

    private fun stopLongPress() {
        longPressRunnable?.let { mainHandler.removeCallbacks(it) }
        longPressRunnable = null
    }

    /** Ends the current touch: no press, no long press, no tracked key. */
    open fun resetTouchState() {
        stopLongPress()
        locked = false
        spaceJob?.cancel()
        actionButton?.let {
            it.setPressState(false)
            it.isHighlighted = false
            it.isDown = false
            it.isPressed = false
        }
        hasCallLongClick = true
        invalidate()
    }

    /**
     * The keyboard's own key logic for a touch on [actionButton]; a keyboard without its own gives
     * the key the default press and click.
     */
    open fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        actionButton?.let { handleButtonTouch(it, event) }
        return true
    }

    open fun onButtonClick(button: ImeButton) {
        WxElroDex.logUserClickData(TAG) { "onButtonClick ${button.name}" }
    }

    /**
     * A long press: the delete key offers clear-all or recall, the space key starts voice input
     * where the keyboard shows it, else repeats spaces while held. True when it was taken.
     */
    open fun onButtonLongClick(button: ImeButton): Boolean {
        if (SelfDrawUtils.isSwitchDrawableValid(button)) {
            WxElroDex.logLazy(TAG) { "onTouch handleDeleteKey" }
            DeleteHandleManager.handleDeleteLongClick(context, button, this, null)
            return true
        }
        if (button.functionCode == 6) {
            if (isButtonPressable(button) && ImeVoiceInputMgr.canShowKeyboardTips(keyboardType)) {
                val location = IntArray(2)
                val x = lastMotionEvent?.let { it.getX(it.pointerCount - 1).toInt() } ?: button.hitRect.centerX()
                val y = lastMotionEvent?.let { it.getY(it.pointerCount - 1).toInt() } ?: button.hitRect.centerY()
                SpaceHitVoiceHandler(KeyboardHitTester(location)).invoke(button, x, y)
            } else {
                locked = true
                spaceJob = ViewScopes.getViewScope(this).launch { spaceButtonCommitCoroutine(this@SelfDrawKeyboardView, button) }
            }
            return true
        }
        return false
    }

    open fun onButtonDown(button: ImeButton?) {}

    open fun onButtonUp(button: ImeButton) {}

    open fun onButtonRelease(button: ImeButton) {
        invalidate()
    }

    open fun onButtonAttached(imeButton: ImeButton) {}

    open fun onButtonDetached(imeButton: ImeButton) {}

    /** Keys that take a second tap as their own gesture (shift lock, double-tap space). */
    open fun isButtonClickable(button: ImeButton?): Boolean = false

    /** Keys whose slide the float view takes over. */
    open fun isButtonExcluded(focusButton: ImeButton): Boolean = false

    /** Keys whose long press goes on while held (voice on space). */
    open fun isButtonPressable(btn: ImeButton): Boolean = btn.isPressed

    /** Text keys: their text goes to the engine on up; other keys are clicked. */
    fun isButtonActionAllowed(button: ImeButton): Boolean =
        (button.keyType and 2) != 2 && (button.keyType and 4) == 4

    fun isButtonActive(button: ImeButton): Boolean = button.isEnabled && button.isHitEnabled && button.hintText.isNotEmpty()

    /** A key without slide offset: pressed and not slid away from where it went down. */
    fun hasNoOffset(button: ImeButton?): Boolean = button != null && button.isPressed && button.slideState.isNull()

    private var lastClickName = ""
    private var lastClickAt = 0L

    /** A second click of a [isButtonClickable] key within the double-tap time: [handleDoubleSpaceDot]. */
    fun handleDoubleClick(button: ImeButton): Boolean {
        if (!isButtonClickable(button)) return false
        val now = android.os.SystemClock.elapsedRealtime()
        val double = lastClickName == button.name && now - lastClickAt < ViewConfiguration.getDoubleTapTimeout()
        lastClickName = if (double) "" else button.name
        lastClickAt = now
        if (double) handleDoubleSpaceDot(button)
        return double
    }

    open fun handleDoubleSpaceDot(button: ImeButton?) {}

    /** The text of a text key went out: the key's preview and press end. */
    fun commitButtonText(button: ImeButton) {
        button.setPressState(false)
        button.reportPress(false)
    }

    fun onTextButtonClick(button: ImeButton) = commitButtonText(button)

    fun isInputEnabled(): Boolean = isEnabled

    /** Takes key input again (after a panel that blocked it). */
    fun setInputEnabled() {
        isEnabled = true
    }

    /**
     * The words panel moved sides: the keys take the other one (the start with association on,
     * the end with it off), [block] adjusts the keyboard and the keys are laid out again.
     */
    fun switchKeyboard(block: () -> Unit) {
        keyboardGravity = if (AssociationFlags.isEnabled()) 1 else 2
        block()
        refreshKeys()
    }

    fun isDeleteActive(): Boolean = isContinuouslyDeletingFlow.value ||
            (actionButton?.let { SelfDrawUtils.isSwitchDrawableValid(it) && it.isPressed } ?: false)

    /** Swipe left on delete clears the pending input. */
    fun canSwipeClear(): Boolean = buttons.any { SelfDrawUtils.isSwitchDrawableValid(it) && it.isSlideEnabled }

    /** Runs [task] (debug output) after the current key work, off the key path. */
    fun postDebugTask(task: () -> Unit) {
        post(task)
    }

    /** The space key shows the voice tip while voice input can start from it. */
    fun updateSpaceButton(showTips: Boolean) {
        val space = getButton("space") ?: return
        if (showTips && ImeVoiceInputMgr.canShowKeyboardTips(keyboardType)) {
            SetupSpaceButtonAction(space, this).invoke()
        } else {
            ResetSpaceButtonAction(space).invoke()
        }
        invalidate()
    }

    open fun getSpaceButtonTipsResId(): Int = R.string.ime_space_voice_tips

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewScopes.getViewScope(this).launch { attachedVoiceCoroutine(this@SelfDrawKeyboardView) }
    }

    override fun onKeyboardOpened(args: ClipboardArgs?, params: Bundle?) {
        super.onKeyboardOpened(args, params)
        lastKeyOperation = null
        if (width > 0) layoutButtons(width, height)
        invalidate()
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        resetTouchState()
        lastKeyOperation = null
        buttons.forEach { it.reset() }
    }

    /** The buttons as JSON with their screen bounds, for the debug tools. */
    fun getButtonsJson(): JSONArray {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val array = JSONArray()
        traverseButtons(ButtonJsonCollector(location, array))
        return array
    }

    companion object {
        private const val DEFAULT_DESIGN_WIDTH = 1080f

        @JvmStatic
        fun isLocked(keyboard: SelfDrawKeyboardView) = keyboard.locked

        @JvmStatic
        fun getSelectedButton(keyboard: SelfDrawKeyboardView) = keyboard.actionButton

        @JvmStatic
        fun getMainHandlerOf(keyboard: SelfDrawKeyboardView) = keyboard.mainHandler
    }
}
