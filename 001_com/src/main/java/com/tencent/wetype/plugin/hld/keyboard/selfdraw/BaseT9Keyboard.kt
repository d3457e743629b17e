/*
 * Turns raw touches on a self-drawn T9 keyboard into key-down, key-up, cancel, commit and
 * function-key calls on KeyManager. The press in progress is kept in lastKeyOperation from one
 * event to the next. handleTouchEvent sends events for the highlighted action button through
 * dispatchTouch to the down, move, up and cancel handlers. A new down first finishes any earlier
 * press that never got its up, and a move can cancel the press or open a slide float view. Long
 * presses open symbol popups whose callback commits text directly when the engine buffer is empty,
 * and feeds it to the engine otherwise. Opening and hiding the keyboard attach and release the
 * symbol key list, the candidate callback and the floating words panel, while layout hooks move
 * the space, enter, num and switch keys around.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyboardData
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.HandwriteNormalDrawMethod
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawMethod
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysAdapter
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysScrollView
import com.tencent.wetype.plugin.hld.utils.AssociationFlags
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.skin.utils.skin
import com.tencent.wxhld.info.PendingInput
import app.log.Logger2
import app.log.StringUtils
import keyboard.layout.AppConfig
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.textinput.ClipboardArgs
import app.textinput.CommitTextExtraParams
import app.textinput.TouchTrace
import kotlin.math.abs

/**
 * Base for T9 keyboards; subclasses supply the ids of the symbol scroll view and the special key,
 * and decide when at/pound mode applies.
 */
abstract class BaseT9Keyboard(context: Context, attrs: AttributeSet?, defStyle: Int, defRes: Int) :
    SelfDrawKeyboardView(context, attrs, defStyle, defRes),
    PendingInputListener, TagProvider {

    /**
     * Assigned only in createKeyboardLayout; draw and onKeyboardHidden read it, so both must run
     * after the layout is created or the lateinit access throws.
     */
    private lateinit var emptyTextDrawer: HandwriteNormalDrawMethod

    abstract val sboAndSybKeyScrollViewId: String

    abstract val specialKeyButtonId: String

    /**
     * Label for the special key when not in at/pound mode, applied by updateSpecialKeyText.
     */
    protected open var s1keyTextWhenHasInput: String = "'词"

    /**
     * Sent to the engine instead of the display text when S1_key_1 or S7_key_7 is released outside
     * at/pound mode.
     */
    protected open var s1keyTextToEngineWhenHasInput: String = "'"

    override val TAG: String get() = "WxIme.BaseT9Keyboard"

    abstract fun isAtAndPoundMode(): Boolean

    open val switchButtonId: String get() = "chSwitch"

    /**
     * Looked up on first access, so it must not be read before the view hierarchy is inflated;
     * onFinishInflate is the first user.
     */
    protected val symbolKeyList: ImeSboAndSybKeysScrollView by lazy {
        findViewById(R.id.t9_symbol_key_list)
    }

    protected val panelContainer: FrameLayout? by lazy {
        findViewById(R.id.panel_container)
    }

    /**
     * The switch drawer is added before the empty-text drawer, and that second drawer is also kept
     * in a field so draw can run its cache steps around the normal pass.
     */
    override fun createKeyboardLayout(): ButtonDrawer {
        val drawer = ButtonDrawer(this)
        drawer.addDrawMethod(SwitchDrawMethod(drawer.keyboard))
        emptyTextDrawer = HandwriteNormalDrawMethod(drawer.keyboard)
        drawer.addDrawMethod(emptyTextDrawer)
        return drawer
    }

    /**
     * True only when all three hold: keyType equals 2 exactly (not just bit 0x2 set), functionCode
     * is 6, and the double-tap setting is on.
     */
    override fun isButtonClickable(button: ImeButton?): Boolean {
        return button != null && button.keyType == 2 &&
                button.functionCode == 6 &&
                ImeSettingUtil.getBooleanSetting("ime_enable_double_tap_space")
    }

    override fun loadKeyboard(data: KeyboardData) {
        // Gravity must be set before super.loadKeyboard so the layout pass that loads the data
        // sees it.
        keyboardGravity = if (AssociationFlags.isEnabled()) {
            1
        } else {
            2
        }
        super.loadKeyboard(data)
    }

    /**
     * Only the current action button is handled, and only while highlighted; in every other case
     * the event is reported as not consumed.
     */
    override fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        val button = actionButton
        if (button != null) {
            if (button.isHighlighted) {
                return dispatchTouch(button, event, eventExtra)
            }
            return false
        }
        Logger2.log(TAG, "onTouch actionButton is null")
        return false
    }

    private fun dispatchTouch(button: ImeButton, event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        val action = event.actionMasked
        // Coordinates come from the last pointer in the event, not from actionIndex, and are cut
        // to Int.
        val x = event.getX(event.pointerCount - 1).toInt()
        val y = event.getY(event.pointerCount - 1).toInt()
        val ch = button.getDisplayText()
        WxElroDex.logUserClickData(TAG) {
            "onTouch action $action $x $y ${eventExtra.eventTime} $ch"
        }
        // While an earlier press is tracked for a key with different text (compared in lowercase),
        // any non-down event is swallowed with true. For example, an earlier press "abc" and a
        // MOVE over "def" does nothing, so moves and ups never act on a key the finger did not
        // start on.
        lastKeyOperation?.let {
            if (!StringUtils.isSame(it.text.lowercase(), ch.lowercase()) && action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_DOWN) {
                WxElroDex.logUserClickData(TAG) {
                    "lastKey:${lastKeyOperation!!.text} currentKey:$ch action:$action"
                }
                return true
            }
        }
        val params = ActionHandleParams(button, event, eventExtra, ch, x, y)
        return when (action) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(params)
            MotionEvent.ACTION_POINTER_DOWN -> handleTouchDown(params)
            MotionEvent.ACTION_MOVE -> handleTouchMove(params)
            MotionEvent.ACTION_POINTER_UP -> handleTouchUp(params)
            MotionEvent.ACTION_UP -> handleTouchUp(params)
            MotionEvent.ACTION_CANCEL -> handleTouchCancel(params)
            else -> true
        }
    }

    /**
     * Sets up a new press, but first finishes the previous press when it never received an up.
     */
    private fun handleTouchDown(params: ActionHandleParams): Boolean {
        val button = params.button
        val eventExtra = params.eventExtra
        val ch = params.char
        val x = params.x
        val y = params.y
        ImeSettingUtil.applyButtonState(button, context)
        val isFullScreen = isFullScreen()
        button.setPressState(true)
        var elapsed = -1L
        // Up and cancel set isPressed to true, so a tracked operation with isPressed false is a
        // press whose up never came. It is released here and its text is committed, or its click
        // is run, before the new press starts.
        lastKeyOperation.let {
            if (it != null) {
                if (it.isPressed) {
                    WxElroDex.logDebug(TAG) {
                        "lastKeyOperation ${it.isPressed}  ${StringUtils.quote(it.text)}"
                    }
                } else {
                    WxElroDex.logUserClickData(TAG) {
                        "process no ACTION_UP input:${it.text}"
                    }
                    it.button.setPressState(false)
                    it.button.reportPress(false)
                    it.lastAt = eventExtra.eventTime
                    if (isButtonActionAllowed(it.button)) {
                        // While single upper sliding is active, the hint text replaces the key
                        // text; an empty result commits nothing.
                        val ch = if (FloatViewManager.isSingleUpperSliding())
                            it.button.hintText
                        else it.text
                        if (ch.isNotEmpty()) {
                            KeyManager.onKeyUp(TouchTrace.create(ch, it))
                            commitButtonText(it.button)
                        } else {
                            WxElroDex.logDebug(TAG) {
                                "processText is empty isUpperSilding:${FloatViewManager.isSingleUpperSliding()}"
                            }
                        }
                    } else {
                        onButtonClick(it.button)
                        // The click may have taken the keyboard off the window; in that case the
                        // new press is not tracked at all.
                        if (!isAttachedToWindow) {
                            return true
                        }
                    }
                }
                // Time since the previous operation's lastAt, passed on as repeatInterval. If the
                // previous press ended at 1000 ms and this down is at 1180 ms, the value is 180.
                // It is 0 when the previous press was just finished above, because its lastAt was
                // set to this event's time, and -1 when there was no previous operation.
                elapsed = eventExtra.eventTime - it.lastAt
            } else {
                Logger2.log(TAG, "onTouch down lastKeyOperation is null")
            }
        }
        FloatViewManager.hideFloatView2()
        // In full screen the text is sent uppercase and hasMoved starts as true; otherwise the
        // text is lowercase.
        val processText = if (isFullScreen) ch.uppercase() else ch.lowercase()
        // pointerCount here holds the current composing text length, not a pointer count.
        val track = SelfDrawKeyboardView.TouchTrack(
            x,
            y,
            eventExtra.eventTime,
            processText,
            button = button,
            lastAt = eventExtra.eventTime,
            pointerCount = WxEngineMgr.getComposingText(false).length,
            repeatInterval = elapsed
        )
        track.hasMoved = isFullScreen
        // Only the first down after reportEnabled is set gets downTime 1; the flag is cleared in
        // the same step so later presses get 0.
        track.downTime = if (ImeClickReporter.reportEnabled) {
            ImeClickReporter.reportEnabled = false
            1L
        } else 0L
        lastKeyOperation = track
        // Keys whose keyType has bit 0x2 send no key-down; they are handled through onFunctionKey
        // on click instead.
        if (button.keyType and 0x2 != 0x2) {
            KeyManager.onKeyDown(TouchTrace(processText, eventExtra.eventTime, x, y))
        }
        return true
    }

    /**
     * Checks the finger's offset from the down point and picks at most one of three outcomes, in
     * order: slide out, upward slide on an input key, or vertical move on an active function key.
     */
    private fun handleTouchMove(params: ActionHandleParams): Boolean {
        val button = params.button
        val eventExtra = params.eventExtra
        val event = params.event
        val x = params.x
        val y = params.y
        lastKeyOperation.let {
            if (it != null) {
                // keyIndex is compared with y and keyCode with x, so they act as the down point
                // here. A positive offset means the finger moved up: down at y 300 and now at 250
                // gives 50, which passes a threshold of 40.
                val yOffset = it.keyIndex - y
                if (yOffset > AppConfig.slideThreshold) {
                    FunctionGuideMgr.onButtonTouch(button, event, false)
                }
                val slideTriggered = KeyChecker.isSlideOut(
                    abs(it.keyCode - x), abs(it.keyIndex - y), button
                )
                when {
                    slideTriggered -> {
                        // On slide-out the press is cancelled (the engine is told only for keys
                        // without bit 0x2) and tracking is dropped, so the later up commits
                        // nothing from this press.
                        KeyChecker.onSlideTriggered(this, lastKeyOperation, x, y)
                        if (button.keyType and 0x2 != 0x2) {
                            it.lastAt = eventExtra.eventTime
                            KeyManager.onKeyCancel(TouchTrace.fromEvent(it))
                        }
                        lastKeyOperation = null
                        resetTouchState()
                    }
                    (isButtonActionAllowed(button) || button.functionCode == 6 || button.functionCode == 26) && isButtonActive(button) && it.keyIndex - y > AppConfig.slideThreshold -> {
                        // The slide float view opens only while x is still inside the key's
                        // horizontal hit range. The press is marked finished and cancelled in the
                        // engine, so the popup's selection replaces the normal commit.
                        if (x in button.hitRect.left..button.hitRect.right) {
                            lastKeyOperation?.let { op ->
                                op.isPressed = true
                                op.lastAt = eventExtra.eventTime
                                KeyManager.onKeyCancel(TouchTrace.fromEvent(op))
                            }
                            button.showSlideFloatView(context, this, false)
                        }
                    }
                    // Function keys drop the press on a vertical move either way past the
                    // threshold, without telling KeyManager.
                    button.isFunctionKeyActive() && abs(it.keyIndex - y) > AppConfig.slideThreshold -> {
                        lastKeyOperation = null
                        resetTouchState()
                    }
                }
            } else {
                Logger2.log(TAG, "onTouch move lastKeyOperation is null")
            }
        }
        return true
    }

    /**
     * Commits or clicks only when the last pointer lifts; earlier pointer-ups only release the
     * pressed look.
     */
    private fun handleTouchUp(params: ActionHandleParams): Boolean {
        val button = params.button
        val eventExtra = params.eventExtra
        val event = params.event
        button.setPressState(false)
        if (isLastPointerUp(event)) {
            lastKeyOperation.let {
                if (it != null) {
                    // Marks the press finished so the next down does not replay it as a missed up.
                    it.isPressed = true
                    it.lastAt = eventExtra.eventTime
                } else {
                    Logger2.log(TAG, "onTouch up lastKeyOperation is null")
                }
            }
            // S1_key_1 and S7_key_7 send s1keyTextToEngineWhenHasInput instead of their label,
            // unless at/pound mode or a single symbol popup is showing.
            if ((button.name == "S1_key_1" && !isAtAndPoundMode() && !FloatViewManager.isSymbolSingleShowing()) || (button.name == "S7_key_7" && !isAtAndPoundMode() && !FloatViewManager.isSymbolSingleShowing())) {
                lastKeyOperation?.let {
                    KeyManager.onKeyUp(TouchTrace.create(s1keyTextToEngineWhenHasInput, it))
                } ?: KeyManager.onKeyUp(TouchTrace(s1keyTextToEngineWhenHasInput))
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_segment, SceneType.scene_keyboard, "keyboard_type=${keyboardType.value}")
            } else if (isButtonActionAllowed(button) || ((button.functionCode == 6 || button.functionCode == 26) && FloatViewManager.isSymbolSingleShowing())) {
                if (FloatViewManager.isSingleNotUpper()) {
                    fatal(this, "onTouch up isUpperSlidedCancelState true")
                } else {
                    // The hint text is committed when the key was slid upward, otherwise the
                    // display text.
                    var chs = if (FloatViewManager.isSingleUpperSliding())
                        button.hintText else button.getDisplayText()
                    lastKeyOperation?.let {
                        KeyManager.onKeyUp(TouchTrace.create(chs, it))
                    } ?: KeyManager.onKeyUp(TouchTrace(chs))
                    commitButtonText(button)
                }
            } else {
                onButtonClick(button)
            }
            // The float view is hidden after a 50 ms delay rather than at once.
            FloatViewManager.hideFloatView2(50L)
        } else {
            Logger2.log(TAG, "onTouch up no shouldCareEvent, event.pointerCount:${event.pointerCount}, event.actionIndex:${event.actionIndex}, hasCallLongClick:$hasCallLongClick")
        }
        return true
    }

    /**
     * Ends the press without committing: it is marked finished, and keys without bit 0x2 get an
     * engine cancel, with an empty trace when nothing was tracked.
     */
    private fun handleTouchCancel(params: ActionHandleParams): Boolean {
        val button = params.button
        val eventExtra = params.eventExtra
        button.setPressState(false)
        lastKeyOperation.let {
            if (it != null) {
                it.isPressed = true
            } else {
                Logger2.log(TAG, "onTouch cancel lastKeyOperation is null")
            }
        }
        FloatViewManager.hideFloatView2(50L)
        if (button.keyType and 0x2 != 0x2) {
            val trace = lastKeyOperation?.let {
                it.lastAt = eventExtra.eventTime
                TouchTrace.fromEvent(it)
            } ?: TouchTrace("")
            KeyManager.onKeyCancel(trace)
        }
        return true
    }

    /**
     * Carries one touch event's values to the handler chosen for its action.
     */
    data class ActionHandleParams(
        val button: ImeButton,
        val event: MotionEvent,
        val eventExtra: MotionEventExtra,
        val char: String,
        val x: Int,
        val y: Int
    )

    /**
     * Maps 1 to 9 to S1_key_1 through S1_key_9 and anything else to "INVALID";
     * dynamicAdjustKeyboard uses these ids as alignment anchors, and subclasses can change them.
     */
    open fun getKeyIdByIndex(index: Int): String {
        return when (index) {
            1 -> "S1_key_1"
            2 -> "S1_key_2"
            3 -> "S1_key_3"
            4 -> "S1_key_4"
            5 -> "S1_key_5"
            6 -> "S1_key_6"
            7 -> "S1_key_7"
            8 -> "S1_key_8"
            9 -> "S1_key_9"
            else -> "INVALID"
        }
    }

    /**
     * After the super call and the double-click check, a key with bit 0x2 goes to onFunctionKey
     * with its multiStatus and text. A key with only bit 0x4 sends a key-up with its display text.
     * A key with both bits takes the function path, and a key with neither does nothing more.
     */
    override fun onButtonClick(button: ImeButton) {
        super.onButtonClick(button)
        WxElroDex.logUserClickData(TAG) {
            "onClick:${button.name} ${button.text} ${button.hintText} ${button.functionCode}"
        }
        if (handleDoubleClick(button)) {
            return
        }
        if ((button.keyType and 0x2) == 0x2) {
            KeyManager.onFunctionKey(button.functionCode, button.multiStatus to button.text)
        } else if ((button.keyType and 0x4) == 0x4) {
            val trace = TouchTrace.create(button.getDisplayText(), lastKeyOperation)
            KeyManager.onKeyUp(trace)
        }
    }

    /**
     * Sends function code 6 on press only for buttons whose keyType equals exactly 2.
     */
    override fun onButtonDown(button: ImeButton?) {
        if (button != null && button.keyType == 2 && button.functionCode == 6) {
            KeyManager.onFunctionKey(6)
        }
    }

    /**
     * Changes layout constraints through keyData and updateKeys, never through view positions,
     * based on emoji visibility and double-key mode.
     */
    override fun dynamicAdjustKeyboard(isDoubleKeyModeFirstTime: Boolean) {
        if (ImeSettingUtil.isEmojiButtonVisible()) {
            getButton("emoji")?.let {
                it.keyData.visible = true
                it.keyData.alignLeft = "newline_clear"
                it.keyData.alignRight = "newline_clear"
                updateButton(it)
            }
            getButton("enter")?.let {
                it.keyData.alignTop = "num"
                it.keyData.alignLeft = "newline_clear"
                it.keyData.alignRight = "newline_clear"
                updateButton(it)
            }
        } else {
            // Filters are not reset on the first adjustment in double-key mode.
            if (!ImeSettingUtil.isEmojiButtonVisible() && !isDoubleKeyModeFirstTime) {
                resetButtonFilters()
            }
        }
        // Outside double-key mode, space sits between num and enter and spans keys 2 to 3, the
        // switch key is hidden, and num aligns to key 1.
        if (!ImeSettingUtil.isDoubleKeyMode()) {
            updateKeys {
                when (it.id) {
                    "space" -> {
                        it.toLeftOf = "enter"
                        it.toRightOf = "num"
                        it.alignRight = getKeyIdByIndex(3)
                        it.alignLeft = getKeyIdByIndex(2)
                    }
                    switchButtonId -> {
                        it.visible = false
                    }
                    "enter" -> {
                        it.toRightOf = "space"
                        it.alignLeft = "newline_clear"
                        it.alignRight = "newline_clear"
                    }
                    "num" -> {
                        it.alignRight = getKeyIdByIndex(1)
                        it.alignLeft = getKeyIdByIndex(1)
                    }
                }
            }
        } else {
            // In double-key mode the empty strings clear those constraints, and the switch key is
            // shown between space and enter.
            updateKeys {
                when (it.id) {
                    "space" -> {
                        it.toLeftOf = ""
                        it.toRightOf = ""
                        it.alignRight = ""
                        it.alignLeft = ""
                    }
                    switchButtonId -> {
                        it.visible = true
                        it.toLeftOf = "enter"
                        it.toRightOf = "space"
                    }
                    "enter" -> {
                        it.toRightOf = ""
                        it.alignLeft = "newline_clear"
                        it.alignRight = "newline_clear"
                    }
                    "num" -> {
                        it.alignRight = ""
                        it.alignLeft = ""
                    }
                }
            }
        }
    }

    /**
     * Swaps the special key's label and width between at/pound mode and the default label. It runs
     * on relayout, on open while floating, and on every pending-input update.
     */
    protected fun updateSpecialKeyText() {
        getButton(specialKeyButtonId)?.let {
            if (isAtAndPoundMode()) {
                it.text = context.getString(R.string.key_at_and_pound_mark)
                it.keyWidth = mapIndex(AppConfig.defaultHeight)
            } else {
                it.text = s1keyTextWhenHasInput
                it.keyWidth = mapIndex(50)
            }
            invalidate()
        }
    }


    /**
     * The symbol list gets its layout again after the super relayout, then the list and the words
     * panel are refreshed.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        updateSpecialKeyText()
        KeyboardLayoutHelper.applySymbolKeyListLayout(symbolKeyList, heightPaddingRes = R.dimen.s1_recyclerview_symbol_height_padding)
        symbolKeyList.refresh()
        WordsPanelHolder.refreshPanel()
    }

    /**
     * The empty-text drawer's cache is set up before the normal pass and drawn after it, so its
     * content lands on top of every button.
     */
    override fun draw(canvas: Canvas) {
        emptyTextDrawer.initCache(canvas)
        super.draw(canvas)
        emptyTextDrawer.drawCache(canvas)
    }

    /**
     * Paired with onKeyboardHidden: the listener, candidate callback and floating words panel
     * attached here are released there.
     */
    override fun onKeyboardOpened(argument: ClipboardArgs?, selection: Bundle?) {
        super.onKeyboardOpened(argument, selection)
        symbolKeyList.setOnKeyboardActionListener(KeyManager)
        symbolKeyList.setup()
        KeyboardLayoutHelper.applySymbolKeyListLayout(symbolKeyList, heightPaddingRes = R.dimen.s1_recyclerview_symbol_height_padding)
        WxEngineMgr.addCandidateCallback(this)
        if (KeyboardLayoutHelper.isFloating()) {
            panelContainer?.let {
                // The words panel is attached only in floating layout and only when the panel
                // container view exists.
                WordsPanelHolder.attachTo(it, argument)
            }
            WordsPanelHolder.updateGravity(this)
            updateSpecialKeyText()
        }
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        symbolKeyList.release()
        WxEngineMgr.removeCandidateCallback(this)
        if (KeyboardLayoutHelper.isFloating()) {
            panelContainer?.let { WordsPanelHolder.detachFrom(it) }
        }
        emptyTextDrawer.release()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Ties the symbol list view to the button id given by the subclass, which onButtonAttached
        // and onButtonDetached later match against.
        bindKeyView(symbolKeyList, sboAndSybKeyScrollViewId)
    }

    /**
     * Ignores the pending input itself; each update only refreshes the special key text.
     */
    override fun onPendingInput(
        inputs: Array<PendingInput>?,
        text: CharSequence?,
        cursor: Int,
        isComposing: Boolean,
        isFinished: Boolean
    ) {
        updateSpecialKeyText()
    }

    /**
     * When enabled with an empty engine buffer the key shows newline in its default status;
     * disabled, or with buffered input, it shows clear in its second status.
     */
    override fun setKeyboardEnabled(enabled: Boolean) {
        getButton("newline_clear")?.let {
            if (enabled && WxEngineMgr.isBufferEmpty()) {
                it.multiStatus = "multi_status_default"
                it.text = context.getString(R.string.newline)
            } else {
                it.multiStatus = "multi_status_second"
                it.text = context.getString(R.string.key_clear)
            }
        }
    }

    /**
     * The transparent flag is passed straight to the background lookup for the root view.
     */
    override fun setSymbolsVisible(transparent: Boolean) {
        val root = findViewById<View>(R.id.root)
        root.skin {
            this.setBackground(WxImeUIUtil.getKeyboardBackground(this@BaseT9Keyboard, transparent))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onButtonAttached(imeButton: ImeButton) {
        super.onButtonAttached(imeButton)
        if (imeButton.name == sboAndSybKeyScrollViewId) {
            (symbolKeyList.adapter as ImeSboAndSybKeysAdapter).setItems(emptyList())
            (symbolKeyList.adapter as ImeSboAndSybKeysAdapter).notifyDataSetChanged()
        }
    }

    override fun onButtonDetached(imeButton: ImeButton) {
        super.onButtonDetached(imeButton)
        if (imeButton.name == sboAndSybKeyScrollViewId) {
            symbolKeyList.clearItems()
        }
    }

    /**
     * The branches are tried in order. Function code 2 flushes or sends the key and consumes the
     * press. Mode-switch keys open a hover popup, report the action and fall through to super.
     * Other pressed keys except space open a float popup and return false. Everything else goes to
     * super.
     */
    override fun onButtonLongClick(button: ImeButton): Boolean {
        WxElroDex.logUserClickData(TAG) {
            "onLongClick:${button.keyType} ${button.text} ${button.hintText} ${button.functionCode}"
        }
        FunctionGuideMgr.onButtonTouch(button, null, true)

        when {
            button.functionCode == 2 -> {
                val callbackProxy = WxHldService.callbackProxy
                // The flush happens only when a callback proxy exists, its selectionEnd is 4 and
                // the candidate type is not 2; otherwise function key 2 is sent.
                if (callbackProxy != null && callbackProxy.selectionEnd == 4 && ImeKeyboardSwitch.candidateType() != 2) {
                    WxHldService.callbackProxy?.flush()
                } else {
                    KeyManager.onFunctionKey(2)
                }
                button.setPressState(false)
                lastKeyOperation?.isPressed = true
                return true
            }
            SymbolCandidates.isModeSwitchKey(button) -> {
                // The current press is cancelled in the engine so the finger's release does not
                // also commit the key.
                lastKeyOperation?.let {
                    it.isPressed = true
                    KeyManager.onKeyCancel(TouchTrace.fromEvent(it))
                }
                // The Chinese T9 subclass gets one candidate set, and every other subclass gets
                // the special one.
                val candidates = if (this is S1ChineseT9Keyboard) {
                    SymbolCandidates.buildT9Candidates(button)
                } else {
                    SymbolCandidates.buildT9SpecialCandidates(button)
                }
                FloatViewManager.showSymbolHoverView(
                    context, button, this, this,
                    false, true, candidates
                ) { chs ->
                    if (chs == null) return@showSymbolHoverView
                    button.setPressState(false)
                    // A null selection does nothing. With an empty buffer the symbol goes straight
                    // to the editor; otherwise an extra symbol is input directly and any other
                    // choice is sent as a key-up. Either way tracking is then cleared.
                    if (WxEngineMgr.isBufferEmpty()) {
                        WxHldService.callbackProxy?.commitTextWithCallback(chs, CommitTextExtraParams(true))
                        lastKeyOperation?.let {
                            it.isPressed = true
                            KeyManager.onKeyCommit(TouchTrace.create(chs, it))
                        }
                    } else {
                        if (SymbolCandidates.isExtraSymbol(button.text, chs)) {
                            WxEngineMgr.inputSymbol(chs)
                        } else {
                            lastKeyOperation?.let {
                                it.isPressed = true
                                KeyManager.onKeyUp(TouchTrace.create(chs, it))
                            }
                        }
                    }
                    lastKeyOperation = null
                }
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_press_language_button, SceneType.scene_keyboard)
            }
            // Same popup flow as the mode-switch branch, but through the normal float view, and
            // returning false instead of falling through to super.
            button.isPressed && button.name != "space" -> {
                WxElroDex.logUserClickData(TAG) {
                    "onLongClick:${button.keyType} ${button.text} ${button.hintText} ${button.functionCode}"
                }
                lastKeyOperation?.let {
                    it.isPressed = true
                    KeyManager.onKeyCancel(TouchTrace.fromEvent(it))
                }
                val candidates = if (this is S1ChineseT9Keyboard) {
                    SymbolCandidates.buildT9Candidates(button)
                } else {
                    SymbolCandidates.buildT9SpecialCandidates(button)
                }
                FloatViewManager.showFloatView(
                    context, button, this,
                    true, candidates
                ) { chs ->
                    if (chs == null) return@showFloatView
                    button.setPressState(false)
                    if (WxEngineMgr.isBufferEmpty()) {
                        WxHldService.callbackProxy?.commitTextWithCallback(chs, CommitTextExtraParams(true))
                        lastKeyOperation?.let {
                            it.isPressed = true
                            KeyManager.onKeyCommit(TouchTrace.create(chs, it))
                        }
                    } else {
                        if (SymbolCandidates.isExtraSymbol(button.text, chs)) {
                            WxEngineMgr.inputSymbol(chs)
                        } else {
                            lastKeyOperation?.let {
                                it.isPressed = true
                                KeyManager.onKeyUp(TouchTrace.create(chs, it))
                            }
                        }
                    }
                    lastKeyOperation = null
                }
                return false
            }
        }
        return super.onButtonLongClick(button)
    }

}
