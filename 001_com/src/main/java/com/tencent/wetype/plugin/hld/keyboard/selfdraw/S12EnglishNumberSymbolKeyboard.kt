/*
 * Drives a self-drawn number-and-symbol keyboard. handleTouchEvent sends touches on the pressed
 * action button into a per-action state machine, which tracks one in-flight key in
 * lastKeyOperation. That machine commits a key whose release was never received, cancels the key
 * when the finger slides out, and clicks on the last pointer up. Clicks then split: function keys
 * go to KeyManager.onFunctionKey, while text keys pass through recordKeyTrace and are reported. A
 * companion tracker shared by all instances counts digit input and decides when to animate the
 * "num" button as a guide; onKeyboardOpened resets it. dynamicAdjustKeyboard hides the emoji key
 * and realigns the return key in dark mode, then restores the layout once dark mode ends.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.skin
import app.log.Logger2
import app.log.StringUtils
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.textinput.ClipboardArgs
import app.textinput.TouchTrace
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper as TouchConfig
import java.util.Locale
import kotlin.math.abs

open class S12EnglishNumberSymbolKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : SelfDrawKeyboardView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "WxIme.S12EnglishNumberSymbolKeyboard"

        /**
         * Lives in the companion, so digit counts and guide state are shared by every instance and
         * persist until onKeyboardOpened calls reset.
         */
        private val numberKeyTracker = FunctionGuideMgr.NumberKeyTracker()
    }

    /**
     * False while dark mode has hidden the emoji key, so resetKeys runs only once, on the first
     * adjustment after dark mode ends.
     */
    private var isEmojiShown = true

    /**
     * Returning true stops handling of this event here, for example on a mismatched key, a
     * slide-out or a keyboard switch. Returning false leaves the event to normal processing.
     */
    private fun handleActionButtonTouch(button: ImeButton, event: MotionEvent): Boolean {
        val action = event.actionMasked
        // Coordinates are read from the highest pointer index, not from the pointer named by the
        // action index.
        val x = event.getX(event.pointerCount - 1).toInt()
        val y = event.getY(event.pointerCount - 1).toInt()
        val now = SystemClock.elapsedRealtime()
        val keyChar = button.getDisplayText()
        WxElroDex.logUserClickData(TAG) { "onTouch action $action $x $y $now $keyChar" }
        // Only a new press may interrupt a tracked key; other events for a different key are
        // swallowed. The comparison lowercases both sides because the stored text may have been
        // uppercased on down, so a tracked "A" still matches a move on "a".
        if (lastKeyOperation != null) {
            val lowCaseLastOpKey = lastKeyOperation!!.text.lowercase(Locale.getDefault())
            val lowCaseCurrentKey = keyChar.lowercase(Locale.getDefault())
            if (!StringUtils.isSameText(lowCaseLastOpKey, lowCaseCurrentKey)) {
                if (action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_DOWN) {
                    WxElroDex.logUserClickData(TAG) {
                        "lastKey:${lastKeyOperation!!.text} currentKey:$keyChar action:$action"
                    }
                    return true
                }
            }
        }
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                ImeSettingUtil.applyKeyboardSetting(button, context)
                val last = lastKeyOperation
                // Gap in milliseconds since the previous key's lastAt, or -1 when nothing was
                // tracked; it is stored as repeatInterval on the new track.
                val currentTime = if (last != null) {
                    // Commit the previous key if its ACTION_UP was never received
                    if (!last.isPressed) {
                        WxElroDex.logUserClickData(TAG) { "process no ACTION_UP input:${last.text}" }
                        last.button.setPressState(false)
                        last.button.reportPress(false)
                        last.isPressed = true
                        // Allowed buttons with non-empty text are committed as text through
                        // recordKeyTrace and onTextButtonClick. Other buttons go through
                        // onButtonClick, which can detach this view, and then processing stops.
                        if (isButtonActionAllowed(last.button)) {
                            if (last.text.isNotEmpty()) {
                                val touchTrace = TouchTrace.fromEvent(last)
                                recordKeyTrace(touchTrace)
                                onTextButtonClick(last.button)
                            }
                        } else {
                            onButtonClick(last.button)
                            if (!isAttachedToWindow) {
                                return true
                            }
                        }
                    }
                    now - last.lastAt
                } else {
                    -1L
                }
                // Committing the previous key may have switched keyboards, so tracking is dropped
                // when another keyboard is now current.
                if (ImeKeyboardSwitch.getCurrentKeyboardView() !is S12EnglishNumberSymbolKeyboard) {
                    FloatViewManager.hideFloatView2()
                    lastKeyOperation = null
                    return true
                }
                // Uses the same case rule as onButtonClick, so the tracked text equals what a
                // click would record.
                val keyText = if (isFullScreen()) {
                    keyChar.uppercase(Locale.getDefault())
                } else {
                    keyChar.lowercase(Locale.getDefault())
                }
                // keyCode and keyIndex hold the down x and y, which ACTION_MOVE subtracts from
                // later positions to measure travel.
                lastKeyOperation = SelfDrawKeyboardView.TouchTrack(
                    keyCode = x,
                    keyIndex = y,
                    lastAction = now,
                    text = keyText,
                    button = button,
                    lastAt = now,
                    pointerCount = WxEngineMgr.getInputTextDefault().length,
                    repeatInterval = currentTime
                )
                if (isButtonActionAllowed(button)) {
                    button.showFloatView(context, this@S12EnglishNumberSymbolKeyboard)
                    button.setPressState(!ImeSettingUtil.isKeyboardVisibleSetting())
                } else {
                    FloatViewManager.hideFloatView2()
                    button.setPressState(true)
                }
                if (ImeKeyboardSwitch.getCurrentKeyboardView() != this) {
                    return true
                }
                // keyType bit 2 marks function keys, as onButtonClick also treats it; only
                // non-function keys send down, up and cancel traces to KeyManager.
                if (button.keyType and 2 != 2) {
                    val pressedTrace = TouchTrace(keyText, now, x, y)
                    KeyManager.onKeyDown(pressedTrace)
                }
                return false
            }

            // Checks run in order: slide-out cancels the key and clears tracking, vertical drift
            // on an active function key aborts, and an upward swipe inside the key's horizontal
            // bounds opens the slide view. Example: down at y 300, move to y 240 with a threshold
            // of 40 gives 60 > 40, so the slide view shows.
            MotionEvent.ACTION_MOVE -> {
                val local = lastKeyOperation ?: return false
                if (KeyChecker.isSlideOut(
                        abs(local.keyCode - x), abs(local.keyIndex - y),
                        button
                    )
                ) {
                    FloatViewManager.hideFloatView2(50L)
                    KeyChecker.onSlideOut(this, lastKeyOperation, x, y)
                    if (button.keyType and 2 != 2) {
                        val touchTrace = TouchTrace.fromEvent(local)
                        KeyManager.onKeyCancel(touchTrace)
                    }
                    lastKeyOperation = null
                    resetTouchState()
                    return true
                }
                // Any vertical movement past the threshold, up or down, drops the key without a
                // click.
                if (button.isFunctionKeyActive() && abs(local.keyIndex - y) > TouchConfig.getMoveMinYDistance()) {
                    lastKeyOperation = null
                    resetTouchState()
                    return true
                }
                // Only allowed buttons, plus "at" and "dot", and only active ones may open the
                // slide view.
                if ((!isButtonActionAllowed(button) && button.name != "at" && button.name != "dot") || !isButtonActive(button)) {
                    return false
                }
                if (local.keyIndex - y > TouchConfig.getMoveMinYDistance() && x >= button.hitRect.left && x <= button.hitRect.right) {
                    button.showSlideFloatView(context, this@S12EnglishNumberSymbolKeyboard, true)
                    return true
                }
                return false
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                button.setPressState(false)
                // Setting isPressed marks the release as handled, so the next ACTION_DOWN does not
                // commit this key a second time.
                if (isLastPointerUp(event)) {
                    lastKeyOperation?.let {
                        it.isPressed = true
                        it.lastAt = now
                    }
                    FloatViewManager.hideFloatView2(50L, button.view)
                    onButtonClick(button)
                }
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                button.setPressState(false)
                // Marks the key handled so the next down does not commit it; with no tracked key,
                // KeyManager receives an empty trace.
                lastKeyOperation?.isPressed = true
                FloatViewManager.hideFloatView2(50L, button.view)
                if (button.keyType and 2 != 2) {
                    val cancelTrace = lastKeyOperation?.let { TouchTrace.fromEvent(it) } ?: TouchTrace("")
                    KeyManager.onKeyCancel(cancelTrace)
                }
                return false
            }
        }
        return false
    }

    /**
     * Feeds the label to the digit tracker before the guide check so that this key counts, then
     * reports key-up to KeyManager.
     */
    private fun recordKeyTrace(keyParam: TouchTrace) {
        numberKeyTracker.trackDigitInput(keyParam.label)
        updateNumberKeyState(false)
        KeyManager.onKeyUp(keyParam)
    }

    /**
     * cancelRunning stops a long-press animation that is already running on "num". The guide
     * animation starts only when the tracker allows it, and its callback invalidates this view.
     */
    private fun updateNumberKeyState(cancelRunning: Boolean) {
        if (cancelRunning) {
            val buttonByName = getButton("num")
            if (buttonByName != null && buttonByName.isLongPressing) {
                buttonByName.cancelAnimation()
            }
        }
        if (numberKeyTracker.tryShowNumberKeyGuide()) {
            getButton("num")?.startAnimation { invalidate() }
        }
    }

    override fun createKeyboardLayout(): ButtonDrawer = ButtonDrawer(this)

    override fun dynamicAdjustKeyboard(skipRestore: Boolean) {
        Logger2.log(
            TAG,
            "dynamicAdjustKeyboard " + SelfDrawUtils.isDarkModeEnabled() + " isEmojiShow:" + isEmojiShown + " " + skipRestore
        )
        if (SelfDrawUtils.isDarkModeEnabled()) {
            isEmojiShown = false
            // While floating, the return key takes a formula width of two key widths plus one gap;
            // when docked, it stretches between S12_key_1 and S12_key_2.
            if (KeyboardLayoutHelper.isFloating()) {
                forEachKeyData { key ->
                    if (key.id == "emoji") {
                        key.visible = false
                    } else if (key.id == "return") {
                        key.alignRight = ""
                        key.alignFormula = "@calculateFormula[2*baseKeyWidth+1*lineGap]"
                    }
                }
            } else {
                forEachKeyData { key ->
                    if (key.id == "emoji") {
                        key.visible = false
                        return@forEachKeyData
                    }
                    if (key.id == "return") {
                        key.alignLeft = "S12_key_1"
                        key.alignRight = "S12_key_2"
                    }
                }
            }
        } else if (!SelfDrawUtils.isDarkModeEnabled() && !isEmojiShown && !skipRestore) {
            isEmojiShown = true
            resetKeys()
        }
        if (KeyboardLayoutHelper.isFloating()) {
            val keyMap = if (ImeSettingUtil.isSymbolCandidateMode()) {
                mapOf("S12_key_symbol_11" to SelfDrawKeyboardView.AlignRule("emoji"))
            } else {
                mapOf("S12_key_symbol_11" to SelfDrawKeyboardView.AlignRule(""))
            }
            layoutLine(2) { }
            applyAlignRules(keyMap)
        }
    }

    override fun onButtonClick(button: ImeButton) {
        super.onButtonClick(button)
        WxElroDex.logUserClickData(TAG) {
            "onClick:${button.name} ${button.text} ${button.hintText} ${button.keyType} ${button.functionCode}"
        }
        // A double click consumed by handleDoubleClick ends the click here.
        if (handleDoubleClick(button)) {
            return
        }
        // Function code 2 records the surrounding raw text first, and code 5 enables the number
        // guide and reports a click. Every function key then dispatches with its multiStatus and
        // the key_and string.
        if (button.keyType and 2 == 2) {
            if (button.functionCode == 2) {
                numberKeyTracker.trackSearchQuery(
                    WxHldService.callbackProxy?.fullAroundText?.rawText ?: ""
                )
            } else {
                if (button.functionCode == 5) {
                    numberKeyTracker.enableNumberKeyGuide()
                    ImeLogReporter.reportKeyboardAction(
                        KeyboardAction.keyboard_action_click_t9number,
                        SceneType.scene_keyboard_number
                    )
                }
            }
            KeyManager.onFunctionKey(
                button.functionCode,
                Pair(button.multiStatus, this@S12EnglishNumberSymbolKeyboard.context.getString(R.string.key_and))
            )
        } else if (button.keyType and 4 == 4 || button.keyType and 1 == 1) {
            val displayText = button.getDisplayText()
            val str = if (isFullScreen()) {
                displayText.uppercase(Locale.getDefault())
            } else {
                displayText.lowercase(Locale.getDefault())
            }
            val keyParam = TouchTrace.create(str, lastKeyOperation)
            recordKeyTrace(keyParam)
            onTextButtonClick(button)
            ImeLogReporter.reportKeyboardAction(
                if (TextUtils.isDigitsOnly(button.text)) {
                    KeyboardAction.keyboard_action_click_number
                } else {
                    KeyboardAction.keyboard_action_click_symbol
                },
                SceneType.scene_keyboard_number,
                if (!TextUtils.isDigitsOnly(button.text)) {
                    button.text
                } else {
                    ""
                }
            )
        }
    }

    override fun onButtonLongClick(button: ImeButton): Boolean {
        WxElroDex.logUserClickData(TAG) {
            "onLongClick:${button.keyType} ${button.text} ${button.hintText} ${button.functionCode}"
        }
        // For code 2, the proxy flushes when selectionEnd is 4 and candidateType is not 2;
        // otherwise function 2 fires once. The long press is consumed either way.
        if (button.functionCode == 2) {
            val hldCallbackProxy = WxHldService.callbackProxy
            if (hldCallbackProxy != null && hldCallbackProxy.selectionEnd == 4 && ImeKeyboardSwitch.candidateType() != 2) {
                WxHldService.callbackProxy?.flush()
            } else {
                KeyManager.onFunctionKey(2)
            }
            button.setPressState(false)
            lastKeyOperation?.isPressed = true
            return true
        }
        // For any code except 6, the in-flight key is cancelled and a candidate float view is
        // shown. A picked candidate is recorded as a key, and tracking is then cleared.
        if (button.functionCode != 6) {
            lastKeyOperation?.let {
                it.isPressed = true
                val touchTrace = TouchTrace.fromEvent(it)
                KeyManager.onKeyCancel(touchTrace)
            }
            FloatViewManager.showFloatView(
                this@S12EnglishNumberSymbolKeyboard.context, button, this@S12EnglishNumberSymbolKeyboard, true,
                SymbolCandidates.buildButtonCandidates(
                    keyboardType,
                    button
                )
            ) { text: String? ->
                if (text != null) {
                    button.setPressState(false)
                    lastKeyOperation?.let {
                        it.isPressed = true
                        val keyParam = TouchTrace.create(text, it)
                        recordKeyTrace(keyParam)
                    }
                    lastKeyOperation = null
                }
            }
        }
        return super.onButtonLongClick(button)
    }

    /**
     * Each opening starts the digit tracker fresh and stops any "num" animation left running, then
     * may start the guide again.
     */
    override fun onKeyboardOpened(args: ClipboardArgs?, bundle: Bundle?) {
        super.onKeyboardOpened(args, bundle)

        numberKeyTracker.reset()
        updateNumberKeyState(true)
        ImeLogReporter.reportKeyboardAction(
            KeyboardAction.keyboard_action_exposure_keyboard,
            SceneType.scene_keyboard_number
        )
    }

    override val keyboardType: KeyboardType get() = KeyboardType.EnglishNumberSymbols

    override fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        // Touches are handled here only while an action button is pressed; otherwise the method
        // returns false.
        val button = actionButton
        if (button != null && button.isPressed) {
            return handleActionButtonTouch(button, event)
        }
        return false
    }

    override fun setSymbolsVisible(transparent: Boolean) {
        findViewById<View>(R.id.root).skin {
            background(WxImeUIUtil.getKeyboardBackground(this@S12EnglishNumberSymbolKeyboard, transparent))
        }
    }

    override fun onKeyPressed(actionStr: String, actionId: Int, force: Boolean) {
        super.onKeyPressed(actionStr, actionId, force)
        // S12_key_symbol_18 stops accepting hits while the action string equals the newline
        // string, and the space key is redrawn to match.
        val hitEnabled = actionStr != context.getString(R.string.newline)
        getButton("S12_key_symbol_18")?.isHitEnabled = hitEnabled
        getButton("space")?.let {
            updateButton(it)
        }
    }
}
