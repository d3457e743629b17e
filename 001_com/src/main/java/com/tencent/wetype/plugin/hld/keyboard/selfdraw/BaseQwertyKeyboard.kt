/*
 * Handles touch input and click dispatch for a self-drawn QWERTY keyboard, keeping the current
 * press as a TouchTrack in lastKeyOperation and sending down, up, cancel and commit traces to
 * KeyManager. handleTouchEvent first syncs the upper mode from the multi-finger state in
 * updateShiftState, then passes only a highlighted action button to the per-button handler. That
 * handler finishes any earlier press that never got an up event before it starts a new one. Clicks
 * end in onButtonClick, which sends a function code or letter text. Long presses open float views
 * whose callbacks commit text directly or through the engine, depending on whether the engine
 * buffer is empty.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Debug
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.DotCommaDrawMethod
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.HandwriteNormalDrawMethod
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawMethod
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ImeUpperModeMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.skin.utils.skin
import app.log.Logger2
import app.log.StringUtils
import keyboard.layout.AppConfig
import app.textinput.ClipboardArgs
import app.textinput.CommitTextExtraParams
import app.textinput.TouchTrace
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Abstract base for the QWERTY keyboards; it also checks for the S2ChineseQwertyKeyboard and
 * S3EnglishQwertyKeyboard subclasses in several places to switch behaviour.
 */
public abstract class BaseQwertyKeyboard(
    context: Context,
    attrs: AttributeSet?,
    defStyleRes: Int,
    defStyleAttr: Int
) : SelfDrawKeyboardView(context, attrs, defStyleRes, defStyleAttr), TagProvider {
    override val TAG: String
        get() = "WxIme.BaseQwertyKeyboard"

    // 临时大写模式下有其他手指按下时置位，按键抬起后切回小写
    private var shiftPending = false

    /**
     * Assigned only in createKeyboardLayout, so draw and onKeyboardHidden depend on the layout
     * having been created first; as a lateinit it throws if read before that.
     */
    private lateinit var emptyTextDrawer: HandwriteNormalDrawMethod
    /**
     * Open so a subclass can name a different switch key; dynamicAdjustKeyboard uses this id both
     * to show or hide the key and to anchor the space key to its left.
     */
    open fun getSwitchButtonId(): String{
        return SWITCH_BUTTON_ID
    }

    /**
     * Builds the button drawer and registers three draw methods in order: switch, dot/comma, then
     * handwrite. A reference to the last one is kept for the cache calls in draw.
     */
    override fun createKeyboardLayout(): ButtonDrawer {
        val layout = ButtonDrawer(this)

        val switchMethodDrawer = SwitchDrawMethod(layout.keyboard)
        layout.addDrawMethod(switchMethodDrawer)
        // 特定按钮 逗号、句号
        val dotCommaMethodDrawer = DotCommaDrawMethod(layout.keyboard)
        layout.addDrawMethod(dotCommaMethodDrawer)
        emptyTextDrawer = HandwriteNormalDrawMethod(layout.keyboard)
        layout.addDrawMethod(emptyTextDrawer)

        return layout
    }

    /**
     * Only keys with keyType exactly 2 can be clickable: function code 3 always is, and function
     * code 6 only while the double-tap-space setting is on; null and all other keys give false.
     */
    override fun isButtonClickable(button: ImeButton?): Boolean {
        if (null != button && button.keyType == 2) {
            if (button.functionCode == 3) {
                return true
            } else if (button.functionCode == 6 && ImeSettingUtil.getBooleanSetting(
                    "ime_enable_double_tap_space"
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Rewrites key attributes from current settings. The emoji key is shown when enabled; when
     * docked, the num key also gets a scaled fixed width and loses its right alignment. The space
     * key is then always re-anchored.
     */
    override fun dynamicAdjustKeyboard(muzzlePickupEnabled: Boolean) {
        if (ImeSettingUtil.isEmojiButtonEnabled()) {
            // While floating, only the emoji key is changed, so the num key keeps its layout
            // width.
            if (KeyboardLayoutHelper.isFloating()) {
                updateKeys({
                    if (it.id == "emoji") {
                        it.visible = true
                    }
                })
            } else {
                updateKeys({
                    if (it.id == "emoji") {
                        it.visible = true
                    } else if (it.id == NUMBER_LAYOUT_BUTTON_ID) {
                        // The fixed 145 width goes through scaleForKeyWidth, so the final pixel
                        // width depends on that scaling.
                        it.width = scaleForKeyWidth(NUMBER_LAYOUT_BUTTON_WIDTH, 0, false)
                        it.alignRight = ""
                    }
                })
            }
        } else if (!ImeSettingUtil.isEmojiButtonEnabled() && !muzzlePickupEnabled) {
            // Keys are reset only when both emoji and muzzle pickup are off; with muzzle pickup
            // on, earlier updates are left as they are.
            resetKeys()
        }
        // EnglishQwerty always shows the switch key, whatever the setting; otherwise space
        // stretches to the enter key and the switch key is hidden.
        if (ImeSettingUtil.isSwitchButtonEnabled() || keyboardType == KeyboardType.EnglishQwerty) {
            updateKeys({
                if (it.id == SPACE_BUTTON_ID) {
                    it.toLeftOf = getSwitchButtonId()
                } else if (it.id == getSwitchButtonId()) {
                    it.visible = true
                }
            })
        } else {
            updateKeys({
                if (it.id == SPACE_BUTTON_ID) {
                    it.toLeftOf = ENTER_BUTTON_ID
                } else if (it.id == getSwitchButtonId()) {
                    it.visible = false
                }
            })
        }
    }

    /**
     * True for a dot key with sliding enabled, or for any key where slide input is enabled and the
     * hint text is not blank after trimming. The move handler sends such keys' moves to
     * FloatViewManager.dispatchSingleTouch.
     */
    override fun isButtonExcluded(focusButton: ImeButton): Boolean {
        return focusButton.name == DOT_BUTTON_ID && focusButton.isSlideEnabled
                || ImeSettingUtil.isSlideInputEnabled(focusButton) && !StringUtils.isNullOrEmpty(focusButton.hintText) && !StringUtils.isNullOrEmpty(
                focusButton.hintText.trim()
        )
    }

    /**
     * Ignored while shiftPending is set. Locked mode flips between 3 and 1. Unlocked: 1 goes to 2;
     * 4 goes to 2 unless lastUpperMode was 2 or 3, then to 1; any other mode goes to 1. Example:
     * unlocked from 4 with lastUpperMode 3 gives 1.
     */
    open fun toggleUpperMode(isLock: Boolean) {
        if (shiftPending) {
            return
        }
        if (isLock) {
            if (upperMode == 3) {
                setUpperMode(1)
            } else {
                setUpperMode(3)
            }
        } else {
            when (upperMode) {
                1 -> setUpperMode(2)
                4 -> {
                    if (lastUpperMode != 2 && lastUpperMode != 3) {
                        setUpperMode(2)
                    } else {
                        setUpperMode(1)
                    }
                }
                else -> setUpperMode(1)
            }
        }
        // Candidates are hidden after every toggle that was not skipped.
        hideCandidates()
    }

    override fun onButtonClick(button: ImeButton) {
        super.onButtonClick(button)

        WxElroDex.logUserClickData(TAG) {
            "onClick id:${button.name} text:${button.text} float:${button.hintText} code:${button.functionCode}"
        }
        // On S2ChineseQwertyKeyboard in upper mode 5, the shift key sends an apostrophe trace
        // carrying the last press's points instead of acting as a function key. It reports a
        // segment click and stops before any other handling.
        if (this is S2ChineseQwertyKeyboard && button.name == SHIFT_BUTTON_ID && upperMode == 5) {
            val originalTouchTrace = lastKeyOperation?.let { lastOperation ->
                val touchTrace = TouchTrace.create("'",lastOperation)
                val points = lastKeyOperation?.points
                if (points != null) {
                    touchTrace.points.addAll(points)
                }
                touchTrace
            } ?: TouchTrace("'")
            KeyManager.onKeyUp(originalTouchTrace)
            ImeLogReporter.reportKeyboardAction(
                KeyboardAction.keyboard_action_click_segment,
                SceneType.scene_keyboard, "keyboard_type=${keyboardType.value}"
            )
            return
        }
        // A double click consumed by handleDoubleClick ends the click here.
        if (handleDoubleClick(button)) return

        // keyType is tested as bit flags here: bit 2 is sent as a function code, and bit 4 as
        // letter text.
        if (button.keyType and 2 == 2) {
            if(button.name in arrayOf(SWITCH_BUTTON_ID, SWITCH_BUTTON_ID_EN)){
                val curTime = SystemClock.elapsedRealtime()
                val clickDiff = curTime - (lastKeyOperation?.upTime ?: 0L)
                info(this, "prevent miss click, clickDiff:$clickDiff")
                // A switch-key click is dropped when fewer than 50 ms have passed since the last
                // press's upTime. Example: upTime 1000 and now 1030 gives 30, so it is dropped.
                // With no last press, the difference is the full elapsed time, so the click
                // passes.
                if(clickDiff < 50){
                    fatal(this, "prevent miss click time!! clickDiff:$clickDiff")
                    return
                }
            }
            KeyManager.onFunctionKey(button.functionCode)
        } else if (button.keyType and 4 == 4) {
            val displayText = button.getDisplayText()
            // The text is uppercased in full-screen mode and lowercased otherwise, and it carries
            // the last press's points.
            val key = if (isFullScreen()) displayText.uppercase(Locale.ROOT) else displayText.lowercase(
                Locale.ROOT
            )
            val originalTouchTrace = TouchTrace.createWithPoints(key, lastKeyOperation, this is S2ChineseQwertyKeyboard)
            KeyManager.onKeyUp(originalTouchTrace)
        }

    }

    /**
     * There are three special paths. Function code 2 returns true. Mode-switch and special-input
     * keys open a float view and return false. All other keys fall through to super.
     */
    override fun onButtonLongClick(button: ImeButton): Boolean {
        WxElroDex.logUserClickData(TAG) {
            "onLongClick:" + button.keyType + " " + button.text + " " + button.hintText + " " + button.functionCode
        }

        FunctionGuideMgr.onButtonTouch(button, null, true)
        if (button.functionCode == 2) {
            if (this is S3EnglishQwertyKeyboard) {
                // On S3EnglishQwertyKeyboard, a selectionEnd of 4 resets the engine and flushes;
                // any other value sends function code 2. Other keyboards only flush.
                if (WxHldService.callbackProxy?.selectionEnd == 4) {
                    WxEngineMgr.resetWithType()
                    WxHldService.callbackProxy?.flush()
                } else {
                    KeyManager.onFunctionKey(2)
                }
            } else {
                WxHldService.callbackProxy?.flush()
            }
            button.setPressState(false)
            // Marking the last press as pressed stops the next ACTION_DOWN from replaying it as a
            // missed up event.
            lastKeyOperation?.isPressed = true
            return true
        }

        if (SymbolCandidates.isModeSwitchKey(button)) {
            // The pending key trace is cancelled because the long press replaces the tap that
            // would have followed.
            lastKeyOperation?.let { lastKeyOperation ->
                lastKeyOperation.isPressed = true
                val touchTrace = TouchTrace.fromEvent(lastKeyOperation)
                KeyManager.onKeyCancel(touchTrace)
            }
            val candidates = SymbolCandidates.buildLetterCandidates(button)
            FloatViewManager.showSymbolHoverView(
                context,
                button,
                this,
                this,
                false,
                true,
                candidates
            ) {text->
                text ?: return@showSymbolHoverView
                // Reached only for a non-null choice; a null choice leaves the press state and
                // lastKeyOperation unchanged.
                button.setPressState(false)
                // With an empty engine buffer, the text is committed straight to the editor and
                // logged as a key commit. Otherwise, extra symbols go to the engine via
                // inputSymbol, and anything else is sent as a key up.
                if (WxEngineMgr.isBufferEmpty()) {
                    WxHldService.callbackProxy?.commitTextWithCallback(
                        text,
                        CommitTextExtraParams(noFromEngine = true)
                    )
                    lastKeyOperation?.let { lastKeyOperation ->
                        lastKeyOperation.isPressed = true
                        val touchTrace = TouchTrace.create(text, lastKeyOperation)
                        KeyManager.onKeyCommit(touchTrace)
                    }
                } else {
                    if (SymbolCandidates.isExtraSymbol(button.text, text)) {
                        WxEngineMgr.inputSymbol(text)
                    } else {
                        lastKeyOperation?.let { lastKeyOperation ->
                            lastKeyOperation.isPressed = true
                            val touchTrace = TouchTrace.create(text, lastKeyOperation)
                            KeyManager.onKeyUp(touchTrace)
                        }
                    }
                }
                // Cleared so that later touch events do not treat this long press as an unfinished
                // press.
                lastKeyOperation = null
            }
            ImeLogReporter.reportKeyboardAction(
                KeyboardAction.keyboard_action_press_language_button,
                SceneType.scene_keyboard
            )

            // Returning false here differs from the function-code-2 path, which returns true.
            return false
        }

        if (SymbolCandidates.isSpecialInputKey(button)) {
            lastKeyOperation?.let { lastKeyOperation ->
                lastKeyOperation.isPressed = true
                val touchTrace = TouchTrace.fromEvent(lastKeyOperation)
                KeyManager.onKeyCancel(touchTrace)
            }
            // The English keyboard gets buildLetterCandidates; every other keyboard gets
            // buildUpperLetterCandidates.
            val candidates = if (this is S3EnglishQwertyKeyboard) {
                SymbolCandidates.buildLetterCandidates(button)
            } else {
                SymbolCandidates.buildUpperLetterCandidates(button)
            }
            // The selection callback follows the same commit rules as the hover view above.
            FloatViewManager.showFloatView(context, button, this, true, candidates) { text->
                text ?: return@showFloatView
                button.setPressState(false)
                if (WxEngineMgr.isBufferEmpty()) {
                    WxHldService.callbackProxy?.commitTextWithCallback(
                        text,
                        CommitTextExtraParams(noFromEngine = true)
                    )
                    lastKeyOperation?.let { lastKeyOperation ->
                        lastKeyOperation.isPressed = true
                        val touchTrace = TouchTrace.create(text, lastKeyOperation)
                        KeyManager.onKeyCommit(touchTrace)
                    }
                } else {
                    if (SymbolCandidates.isExtraSymbol(button.text, text)) {
                        WxEngineMgr.inputSymbol(text)
                    } else {
                        lastKeyOperation?.let { lastKeyOperation ->
                            lastKeyOperation.isPressed = true
                            val touchTrace = TouchTrace.create(text, lastKeyOperation)
                            KeyManager.onKeyUp(touchTrace)
                        }
                    }
                }
                lastKeyOperation = null
            }
            return false
        }

        return super.onButtonLongClick(button)
    }

    override fun draw(canvas: android.graphics.Canvas) {
        // The cache is set up before the keys are drawn and painted after them, so the handwrite
        // layer ends up above the keys.
        emptyTextDrawer.initCache(canvas)
        super.draw(canvas)
        emptyTextDrawer.drawCache(canvas)
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()

        // Releases the handwrite drawer's cache when the keyboard hides.
        emptyTextDrawer.release()
    }

    /**
     * Acts on the down event, not on click, and only for keyType 2: code 3 toggles upper mode
     * unlocked, and code 6 sends function key 6 at once.
     */
    override fun onButtonDown(button: ImeButton?) {
        if (null != button && button.keyType == 2) {
            when (button.functionCode) {
                3 -> {
                    toggleUpperMode(false)
                }

                6 -> {
                    KeyManager.onFunctionKey(6)
                }
            }
        }
    }

    override fun onKeyboardOpened(clipboardArgs: ClipboardArgs?, args: Bundle?) {
        super.onKeyboardOpened(clipboardArgs, args)

        // The touch timestamp restarts at 0 each time the keyboard opens.
        lastTouchTime = 0
    }

    override fun handleDoubleSpaceDot(button: ImeButton?) {
        super.handleDoubleSpaceDot(button)
        // After the base handling, a function-code-3 key switches to locked toggling, moving
        // between modes 3 and 1.
        if (null != button && button.keyType == 2 && button.functionCode == 3) {
            toggleUpperMode(true)
        }
    }

    override fun handleTouchEvent(
        event: MotionEvent,
        eventExtra: MotionEventExtra
    ): Boolean {
        // 处理第二根手指
        updateShiftState(event)
        val actionButton = actionButton
        // Returns false for a missing or unhighlighted action button, so the event is not consumed
        // here.
        return if (actionButton != null && actionButton.isHighlighted) {
            handleTouchEvent(actionButton, event, eventExtra)
        } else false
    }

    override fun setSymbolsVisible(transparent: Boolean) {
        val view = findViewById<View>(R.id.root)
        view.skin {
            background(WxImeUIUtil.getBackgroundColor(this@BaseQwertyKeyboard, transparent))
        }
    }

    private var lastTouchTime: Long = 0 // 上一次按下或抬起按键的时间


    /**
     * 多指按下或抬起时，根据Shift键状态同步大小写模式
     *
     * @param event
     */
    private fun updateShiftState(event: MotionEvent) {
        // In upper mode 5, multi-finger shift syncing is skipped entirely.
        if (upperMode == 5) {
            return
        }
        // A second finger touching down while in mode 4 marks the shift as pending, so the next
        // down or up can drop back to mode 1.
        if (upperMode == 4
            && event.actionIndex != 0
        ) {
            shiftPending = true
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN
            || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN
            || event.actionMasked == MotionEvent.ACTION_UP
            || event.actionMasked == MotionEvent.ACTION_POINTER_UP
        ) {
            // When hasNoOffset holds for the shift button, the mode is set to 4; otherwise a
            // pending shift returns to mode 1 and the flag is cleared. Candidates are hidden on
            // every down or up.
            if (hasNoOffset(getButton(SHIFT_BUTTON_ID))) {
                setUpperMode(4)
            } else {
                if (shiftPending) {
                    setUpperMode(1)
                    shiftPending = false
                }
            }
            hideCandidates()
        }
    }

    /**
     * Coordinates come from the last pointer in the event, so with two fingers down the newest one
     * decides x and y.
     */
    private fun handleTouchEvent(button: ImeButton, event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        val action = event.actionMasked
        val x = event.getX(event.pointerCount - 1).toInt()
        val y = event.getY(event.pointerCount - 1).toInt()
        val currentText = button.getDisplayText()
        WxElroDex.logUserClickData(TAG) {
            "onTouch action $action $x $y ${eventExtra.eventTime} $currentText"
        }
        // 如果不是这个按钮，说明手指滑到了其它按钮
        val lastData = lastKeyOperation
        // If the press being tracked belongs to a different key (compared case-insensitively) and
        // this is not a down event, the event is consumed with no action. Example: the tracked
        // press is "a" and a move arrives for "S", so it is ignored.
        if (lastData != null &&
            !StringUtils.isEqual(
                lastData.text.lowercase(Locale.ROOT),
                currentText.lowercase(
                    Locale.ROOT
                )
            )
            && action != MotionEvent.ACTION_POINTER_DOWN
            && action != MotionEvent.ACTION_DOWN
        ) {
            WxElroDex.logUserClickData(TAG) {
                "lastKey:" + lastKeyOperation!!.text + " currentKey:" + currentText + " action:" + action
            }
            return true
        }
        if(event.actionMasked == MotionEvent.ACTION_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_UP ||
            event.actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
            event.actionMasked == MotionEvent.ACTION_UP
        ){
            // Only down and up actions update the timestamp; moves and cancels do not.
            lastTouchTime = SystemClock.elapsedRealtime()
        }
        // repeatInterval stays -1 when there is no earlier press; isLastKeyPressed tells whether
        // that press had already ended.
        var repeatInterval: Long = -1L
        var isLastKeyPressed = true
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                ImeSettingUtil.onKeyTouchDown(button, context)
                WxElroDex.logDebug(TAG) { "lastKeyOperation is null: " + (lastKeyOperation == null) }
                lastData?.let {
                    // The earlier press never got an up, so it is finished now with this down's
                    // time. Text keys send their text, or the hint text while single-upper
                    // sliding; other keys run onButtonClick.
                    if (!it.isPressed){
                        WxElroDex.logUserClickData(TAG) { "process no ACTION_UP input:" + it.text }
                        // 上一个按键没有收到抬起事件，先按抬起处理
                        it.button.setPressState(false)
                        it.button.reportPress(false)
                        it.lastAt = eventExtra.eventTime
                        if(isButtonActionAllowed(it.button)){
                            val processText = if (FloatViewManager.isSingleUpperSliding()) it.button.hintText else it.text
                            if(processText.isNotEmpty()){
                                val originalTouchTrace = TouchTrace.create(processText, it)
                                KeyManager.onKeyUp(originalTouchTrace)
                                onTextButtonClick(it.button)
                            } else {
                                WxElroDex.logDebug(TAG) { "processText is empty isUpperSilding:" + FloatViewManager.isSingleUpperSliding() }
                            }
                        }else {
                            onButtonClick(it.button)
                            // A click can detach the view, and in that case nothing more is done
                            // for this event.
                            if(!isAttachedToWindow){
                                return true
                            }
                        }
                        if(it.hasMoved) {
                            ImeUpperModeMgr.updateUpperMode()
                        }
                        isLastKeyPressed = false
                    } else {
                        isLastKeyPressed = true
                        WxElroDex.logDebug(TAG) { "lastKeyOperation " + it.isPressed + "  " + StringUtils.isNullOrEmpty(it.text) }
                    }
                    // Time from the earlier press's lastAt to this down. Example: lastAt 1000 and
                    // eventTime 1180 gives 180.
                    repeatInterval = eventExtra.eventTime - it.lastAt
                } ?: Logger2.warn(TAG, "onTouch down lastKeyOperation is null")
                val text: String =
                    if (isFullScreen()) currentText.uppercase(Locale.ROOT) else currentText.lowercase(
                        Locale.ROOT
                    )
                // With click-trace debug mode on, this starts method tracing named by time and key
                // text.
                if(ImeDebugConfig.isEnableClickTraceMode()){
                    Debug.startMethodTracing("trace_${
                        SimpleDateFormat(
                            "yyyy-MM-dd_HH:mm:ss",
                            Locale.getDefault()
                        ).format(Date())
                    }_${text}")
                }
                // Non-text keys other than dot hide the float view and always show as pressed.
                // Text keys show the float view and show as pressed unless the press effect is
                // turned off.
                if (!isButtonActionAllowed(button) && button.name != DOT_BUTTON_ID) {
                    FloatViewManager.hideFloatView2()
                    button.setPressState(true)
                } else {
                    button.showFloatView(context, this)
                    button.setPressState(!ImeSettingUtil.isPressEffectDisabled())
                }
                // Only keys without the keyType bit 2 send onKeyDown.
                if (button.keyType and 2 != 2) {
                    val originalTouchTrace = TouchTrace(text, eventExtra.eventTime, x, y)
                    KeyManager.onKeyDown(originalTouchTrace)
                }
                // The new press stores the down coordinates, the down time as both start and
                // lastAt, the current engine input length, and the interval from the previous
                // press.
                val newData = SelfDrawKeyboardView.TouchTrack(
                    x,
                    y,
                    eventExtra.eventTime,
                    text,
                    false,
                    button,
                    eventExtra.eventTime,
                    0,
                    WxEngineMgr.getInputText().length,
                    repeatInterval
                )
                // hasMoved starts from the full-screen flag, and the up handler uses it to choose
                // upper case.
                newData.hasMoved = isFullScreen()
                // downTime is 1 for only the first press after reporting is enabled, because that
                // press turns reporting off again; later presses get 0.
                newData.downTime = (if (ImeClickReporter.reportEnabled) 1L.also {
                    ImeClickReporter.reportEnabled = false
                } else 0L)
                // lastKeyOperation is still the earlier press here. upTime takes its lastAt if it
                // had ended, its repeatInterval if it was just force-finished, and 0 if there is
                // none.
                newData.upTime = (if (isLastKeyPressed) lastKeyOperation?.lastAt ?: 0L else lastKeyOperation?.repeatInterval ?: 0L)
                lastKeyOperation = newData
            }

            MotionEvent.ACTION_MOVE -> {
                lastKeyOperation?.let {
                    // 手指滑出当前按键
                    if (KeyChecker.isSlideOut(
                            abs(it.keyCode - x),
                            abs(it.keyIndex - y),
                            button
                        )
                    ) {
                        // Sliding out hides the float view after 50 ms, notifies the guide and
                        // KeyChecker, cancels the trace for non-function keys, then drops the
                        // press.
                        FloatViewManager.hideFloatView2(50L)
                        FunctionGuideMgr.onButtonTouch(button, event, false)
                        KeyChecker.onSlideOut(this, lastKeyOperation, x, y)
                        if (button.keyType and 2 != 2) {
                            val originalTouchTrace = TouchTrace.fromEvent(it)
                            KeyManager.onKeyCancel(originalTouchTrace)
                        }
                        lastKeyOperation = null
                        resetTouchState()
                        return true
                    } else if (button.isFunctionKeyActive() && abs(it.keyIndex - y) > AppConfig.verticalMoveThreshold()) {
                        lastKeyOperation = null
                        resetTouchState()
                        return true
                    } else {
                        // Inside the key, each move point is recorded for the trace sent on up.
                        it.points.add(Point(x, y))
                        if(isButtonExcluded(button)){
                            // When the float view takes over the move, the press is marked ended
                            // and its key trace is cancelled, so the later up sends nothing twice.
                            if (FloatViewManager.dispatchSingleTouch(button, event)){
                                lastKeyOperation?.let { l ->
                                    l.isPressed = true
                                    it.lastAt = eventExtra.eventTime
                                    val originalTouchTrace = TouchTrace.fromEvent(l)
                                    KeyManager.onKeyCancel(originalTouchTrace)
                                }
                            }
                        }
                    }
                } ?: Logger2.warn(TAG, "onTouch move2 lastKeyOperation is null")
                // Moves are always consumed, even with no tracked press.
                return true
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                button.setPressState(false)
                // Only the up of the last remaining pointer finishes the key; earlier pointer-ups
                // only clear the press state.
                if (isLastPointerUp(event)) {
                    lastKeyOperation?.let {
                        it.isPressed = true
                        it.lastAt = eventExtra.eventTime
                    } ?: Logger2.warn(TAG, "onTouch up lastKeyOperation is null")
                    if (isButtonActionAllowed(button)) {
                        // In the single-not-upper float state, nothing is sent apart from the log.
                        if (FloatViewManager.isSingleNotUpper()) {
                            fatal(this, "onTouch up isUpperSlidedCancelState true")
                        } else {
                            val processText = if (FloatViewManager.isSingleUpperSliding()) button.hintText else button.getDisplayText()
                            // The text is uppercased when the press moved; with no tracked press,
                            // the full-screen flag decides instead.
                            val text = if (lastKeyOperation?.hasMoved ?: isFullScreen()) processText.uppercase(Locale.ROOT) else processText.lowercase(
                                Locale.ROOT
                            )
                            val originalTouchTrace = lastKeyOperation?.let {
                                val touchTrace = TouchTrace.create(text, it)
                                // While upper sliding, the move points are left out and only the
                                // hint text is sent.
                                if (!FloatViewManager.isSingleUpperSliding()) {
                                    touchTrace.points.addAll(it.points)
                                }
                                touchTrace
                            } ?: TouchTrace(text)
                            KeyManager.onKeyUp(originalTouchTrace)
                            onTextButtonClick(button)
                        }
                    } else{
                        onButtonClick(button)
                    }
                } else {
                    Logger2.warn(
                        TAG,
                        "onTouch up no shouldCareEvent, event.pointerCount:${event.pointerCount}, event.actionIndex:${event.actionIndex}, hasCallLongClick:$hasCallLongClick"
                    )
                }
                // Every up hides the float view after 50 ms, whether or not a key was sent.
                FloatViewManager.hideFloatView2(50L,
                    button.view
                )
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                button.setPressState(false)
                // Marked ended so the next down does not replay this press as a missed up.
                lastKeyOperation?.let {
                    it.isPressed = true
                } ?: Logger2.warn(TAG, "onTouch cancel lastKeyOperation is null")
                FloatViewManager.hideFloatView2(50L,
                    button.view
                )
                // Non-function keys get a cancel trace, and an empty one when no press was
                // tracked.
                if (button.keyType and 2 != 2) {
                    val originalTouchTrace = lastKeyOperation?.let {
                        it.lastAt = eventExtra.eventTime
                        TouchTrace.fromEvent(it)
                    } ?: TouchTrace("")
                    KeyManager.onKeyCancel(originalTouchTrace)
                }
            }
        }
        // Down and cancel events are consumed as well.
        return true
    }

    /**
     * Ids compared against button id or name in the layout updates, clicks and shift sync.
     */
    companion object {
        private const val SPACE_BUTTON_ID = "space"
        private const val ENTER_BUTTON_ID = "enter"
        private const val SHIFT_BUTTON_ID = "shift"
        private const val NUMBER_LAYOUT_BUTTON_ID = "num"
        private const val NUMBER_LAYOUT_BUTTON_WIDTH = 145.0f
        private const val DOT_BUTTON_ID = "dot"
        private const val SWITCH_BUTTON_ID = "chSwitch"
        private const val SWITCH_BUTTON_ID_EN = "enSwitch"
    }
}
