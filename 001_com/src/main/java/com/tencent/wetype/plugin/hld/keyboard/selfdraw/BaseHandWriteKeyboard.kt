/*
 * Base view for handwriting keyboards: it splits touches between key presses and pen strokes,
 * reports and commits key clicks, and adjusts the bottom-row layout from settings. Touches reach
 * onTouch first, where handleHandwriteTouch can take over a gesture while ImeHandWriteLogic is in
 * its protected state; otherwise the superclass handles them, and handleTouchEvent sends each
 * gesture either to the pad or to key handling. Key presses are tracked in the shared
 * lastKeyOperation, which handleKeyTouch sets on DOWN and onButtonClick, onButtonLongClick and the
 * cancel path read or mark as handled. createKeyboardLayout must run before draw or
 * onCursorChanged, because it assigns emptyTextDrawer. onKeyboardOpened sets up the symbol list,
 * the handwriting logic and an optional guide, and onKeyboardHidden undoes the list and scope
 * parts.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.HandwriteNormalDrawMethod
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawMethod
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysAdapter
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysScrollView
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.QuickSwitchKeyboardUtil
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import keyboard.layout.AppConfig
import kotlin.math.abs
import kotlin.math.hypot
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.textinput.ClipboardArgs
import app.textinput.TouchTrace
import app.log.StringUtils

/**
 * Subclasses supply refreshKeyboardLayout, which runs on every keyboard open and refresh;
 * dynamicAdjustKeyboard also tests for the HandWriteFullScreenKeyboard and HandWriteKeyboard
 * subclasses by type.
 */
abstract class BaseHandWriteKeyboard
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : SelfDrawKeyboardView(context, attrs, defStyleAttr, defStyleRes), TagProvider {
    // Assigned only in createKeyboardLayout; draw and onCursorChanged use it, so calling either
    // before the layout is created throws UninitializedPropertyAccessException.
    protected lateinit var emptyTextDrawer: HandwriteNormalDrawMethod

    // Resolved by id on first access, so it needs the inflated hierarchy; onFinishInflate is the
    // first place that touches it.
    protected val symbolKeyList: ImeSboAndSybKeysScrollView by lazy { findViewById(R.id.hw_symbol_key_list) }

    // The DOWN position that handleHandwriteTouch measures movement from; it is only updated while
    // handwriting protection is on.
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    // True once a synthesized DOWN has gone to ImeHandWriteLogic for the current gesture, so the
    // rest of that gesture goes there too; it is cleared on UP or CANCEL.
    private var compensating = false

    override val TAG get() = "WxIme.BaseHandWriteKeyboard"
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The name given here is the one onButtonAttached and onButtonDetached compare against to
        // spot this list.
        registerView(symbolKeyList, "hw_symbol_recyclerview")
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        // A true result consumes the event here; every false result, including all events outside
        // protected mode, falls through to the superclass.
        if (handleHandwriteTouch(view, event)) {
            return true
        }

        return super.onTouch(view, event)
    }

    // A touch that starts off the keys writes on the pad.
    private var writingOnPad = false

    override fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        // The choice is made once per gesture on DOWN and kept, so a stroke that later crosses a
        // key stays on the pad, and a key press that slides off a key stays with key handling.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) writingOnPad = findButtonAt(event) == null
        return if (writingOnPad) ImeHandWriteLogic.onTouchEvent(event) else super.handleTouchEvent(event, eventExtra)
    }

    private fun handleHandwriteTouch(view: View?, event: MotionEvent?): Boolean {
        // 手写情况下拦截事件
        if (!ImeHandWriteLogic.isProtected()) return false
        if (event == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始坐标
                lastTouchX = event.x
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // 累积移动距离超过手写阈值
                if (hypot(abs(event.y - lastTouchY).toDouble(), abs(event.x - lastTouchX).toDouble()).toFloat() > ImeHandWriteLogic.getStrokeIndex()) {
                    // 如果是第一次补偿
                    if (!compensating) {
                        // 向父类发送 CANCEL，结束其对本次事件流的处理
                        val cancelEvent = MotionEvent.obtain(event)
                        cancelEvent.action = MotionEvent.ACTION_CANCEL
                        super.onTouch(view, cancelEvent)
                        // 向手写逻辑补发 DOWN 事件
                        compensating = true
                        // The synthesized DOWN carries the current MOVE coordinates, so the stroke
                        // starts where the threshold was crossed, not at the original touch point.
                        val downEvent = MotionEvent.obtain(event)
                        downEvent.action = MotionEvent.ACTION_DOWN
                        ImeHandWriteLogic.onTouchEvent(downEvent)
                    }

                    // From here on each MOVE past the threshold goes to the handwriting logic, and
                    // its return value decides whether the event is consumed.
                    return if (compensating) {
                        ImeHandWriteLogic.onTouchEvent(event)
                    } else {
                        false
                    }
                } else if (compensating) {
                    return ImeHandWriteLogic.onTouchEvent(event)
                }
            }
            // Both branches turn protection off and clear compensating, so the next gesture starts
            // in normal key mode unless protection is set again; the UP or CANCEL is forwarded
            // only when a stroke is in progress and was compensated.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (ImeHandWriteLogic.isHandWriting() && compensating) {
                    ImeHandWriteLogic.setProtectStatus(false)
                    compensating = false
                    return ImeHandWriteLogic.onTouchEvent(event)
                } else {
                    ImeHandWriteLogic.setProtectStatus(false)
                    compensating = false
                }
            }
        }
        // DOWN, and any MOVE before the threshold is crossed, return false so the superclass still
        // treats them as a possible key press.
        return false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onButtonAttached(imeButton: ImeButton) {
        super.onButtonAttached(imeButton)
        // On attach the cast expects ImeSboAndSybKeysAdapter and throws ClassCastException for any
        // other adapter; the list starts empty each time it is attached.
        if (imeButton.name == "hw_symbol_recyclerview") {
            val adapter = symbolKeyList.adapter as ImeSboAndSybKeysAdapter
            adapter.items = emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onButtonDetached(imeButton: ImeButton) {
        super.onButtonDetached(imeButton)
        if (imeButton.name == "hw_symbol_recyclerview") {
            symbolKeyList.clearItems()
        }
    }

    override fun onAroundTextChanged(text: ImeAroundText?, knownReset: Boolean) {
        // A reset the caller already knows about is ignored; otherwise the engine resets only for
        // empty surrounding text while candidateType() returns 2, and a null text never resets
        // because the safe call yields null rather than true.
        if (knownReset) return
        if (text?.isEmptyAround() == true && ImeKeyboardSwitch.candidateType() == 2) {
            WxEngineMgr.resetWithType()
        }
    }

    override fun onCursorChanged() {
        super.onCursorChanged()
        // 手写输入法光标变化时清屏
        ImeHandWriteLogic.clearAll()
        emptyTextDrawer.release()
        ImeHandWriteLogic.clearLeftRects()
        ImeHandWriteLogic.clearRightRects()
    }

    // 上报切换类按键的点击
    private fun dispatchSwitchAction(button: ImeButton) {
        // Only these four names map to an action: "num", for example, reports the number keyboard
        // action; any other name gives null and the elvis return skips reporting.
        val type = when {
            button.name == T26_SWITCH_BUTTON_NAME -> {
                KeyboardAction.keyboard_action_click_switch_write_T26pinyin
            }
            button.name == "abc" -> {
                KeyboardAction.keyboard_action_click_switch_ABC
            }
            button.name == "symbol" -> {
                KeyboardAction.keyboard_action_click_symbol_keyboard
            }
            button.name == "num" -> {
                KeyboardAction.keyboard_action_click_number_keyboard
            }
            else -> {
                null
            }
        } ?: return


        ImeLogReporter.reportKeyboardAction(action = type, SceneType.scene_keyboard_handwrite)
    }

    override fun onButtonClick(button: ImeButton) {
        WxElroDex.logUserClickData(TAG) {
            "onClick:" +
                "${button.name} ${button.text} ${button.hintText} ${button.functionCode}"
        }

        // Key type bit 2 sends functionCode as a key event with a hard-keyboard source, and bit 4
        // commits the display text; bit 2 is tested first, so keyType 6, which has both bits,
        // takes only the key-event path.
        if ((button.keyType and 2) == 2) {
            KeyManager.sendKeyEvent(button.functionCode, KeyManager.Source(KeyManager.SourceType.HARDKEYBOARD))
        } else if ((button.keyType and 4) == 4) {
            val buttonText = button.getDisplayText()   //点击
            // The same case rule as the DOWN handling in handleKeyTouch, so "A" becomes "a" unless
            // in full screen, and the committed text matches what was recorded on press.
            val processText = if (isFullScreen()) buttonText.uppercase() else buttonText.lowercase()
            //延用ButtonDown的坐标x y
            val trace = TouchTrace.create(processText, lastKeyOperation)
            KeyManager.onKeyUp(trace)
        }

        // Switch reporting runs for every click, whatever the key type.
        dispatchSwitchAction(button)
    }

    override fun onButtonLongClick(button: ImeButton): Boolean {
        WxElroDex.logUserClickData(TAG) {
            "onLongClick:" +
                "${button.keyType} ${button.text} ${button.hintText} ${button.functionCode}"
        }

        when {
            // A key with functionCode 2 finishes composing, resets the engine and flushes, then
            // marks the tracked press as handled so the next DOWN does not replay it; it returns
            // without calling the superclass.
            button.functionCode == 2 -> {
                WxHldService.callbackProxy?.finishComposingText()
                WxEngineMgr.resetWithType()
                WxHldService.callbackProxy?.flush()
                button.setPressState(false)
                lastKeyOperation?.isPressed = true
                return true
            }
            // Mode-switch keys show the quick-switch hover and then still return the superclass
            // result.
            SymbolCandidates.isModeSwitchKey(button) -> {
                FloatViewManager.showSymbolHoverView(
                    context,
                    button,
                    this,
                    this,
                    false,
                    true,
                    QuickSwitchKeyboardUtil.getQuickSwitchItems(button),
                    null,
                )
                lastKeyOperation?.isPressed = true
                ImeLogReporter.reportKeyboardAction(
                    action = KeyboardAction.keyboard_action_press_language_button,
                    SceneType.scene_keyboard,
                )
            }
            // Function keys open the float view with the same quick-switch items and also fall
            // through to the superclass result.
            SymbolCandidates.isFunctionKey(button) ->
                FloatViewManager.showFloatView(context, button, this, dataList = QuickSwitchKeyboardUtil.getQuickSwitchItems(button), onAction = null)
        }
        return super.onButtonLongClick(button)
    }

    abstract fun refreshKeyboardLayout()

    // Besides building the drawer, this is where emptyTextDrawer gets its value, after
    // SwitchDrawMethod has been added.
    override fun createKeyboardLayout(): ButtonDrawer {
        val drawer = ButtonDrawer(this)

        drawer.addDrawMethod(SwitchDrawMethod(drawer.keyboard))
        emptyTextDrawer = HandwriteNormalDrawMethod(drawer.keyboard)
        drawer.addDrawMethod(emptyTextDrawer)

        return drawer
    }

    override fun dynamicAdjustKeyboard(isRelayout: Boolean) {
        val line: Int = if (this is HandWriteFullScreenKeyboard) 1 else 2
        if (ImeSettingUtil.isFullScreenEnabled) {
            if (this is HandWriteFullScreenKeyboard) {
                layoutLine(0) { keyData ->
                    if (keyData.id == "hw_exit_fullscreen") {
                        keyData.width = DpUtil.toPx(AppConfig.normalKeyWidth()).toFloat()
                    }
                }
            }
            // Widths are dp converted to pixels; emoji is made visible and chained right of num,
            // and abc right of emoji, while enter alone uses the enter key width.
            layoutLine(line) { keyData ->
                if (keyData.id == "symbol") {
                    keyData.width = DpUtil.toPx(AppConfig.normalKeyWidth()).toFloat()
                } else if (keyData.id == "num") {
                    keyData.width = DpUtil.toPx(AppConfig.normalKeyWidth()).toFloat()
                } else if (keyData.id == "emoji") {
                    keyData.visible = true
                    keyData.width = DpUtil.toPx(AppConfig.normalKeyWidth()).toFloat()
                    keyData.toRightOf = "num"
                } else if (keyData.id == "abc") {
                    keyData.width = DpUtil.toPx(AppConfig.normalKeyWidth()).toFloat()
                    keyData.toRightOf = "emoji"
                } else if (keyData.id == T26_SWITCH_BUTTON_NAME) {
                    keyData.width = DpUtil.toPx(AppConfig.normalKeyWidth()).toFloat()
                } else if (keyData.id == "enter") {
                    keyData.width = DpUtil.toPx(AppConfig.enterKeyWidth()).toFloat()
                }
            }
        } else if (!ImeSettingUtil.isFullScreenEnabled && !isRelayout) {
            resetKeyboardData()
        }
        // With the special switch off, space anchors to enter and the T26 switch is hidden; with
        // it on, space anchors left of the switch and the switch is shown. This runs whether or
        // not full screen is enabled.
        if (!ImeSettingUtil.isSpecialSwitchEnabled) {
            layoutLine(line) { keyData ->
                if (keyData.id == "space") {
                    keyData.toLeftOf = "enter"
                } else if (keyData.id == T26_SWITCH_BUTTON_NAME) {
                    keyData.visible = false
                }
            }
        } else {
            layoutLine(line) { keyData ->
                if (keyData.id == "space") {
                    keyData.toLeftOf = T26_SWITCH_BUTTON_NAME
                } else if (keyData.id == T26_SWITCH_BUTTON_NAME) {
                    keyData.visible = true
                }
            }
        }
        // The enter-fullscreen button is hidden while a floating keyboard is showing.
        if (this is HandWriteKeyboard) {
            getButton("hw_enter_fullscreen")?.let {
                it.keyData.visible = !FloatingKeyboardManager.isFloatingShowing()
                updateButton(it)
            }
        }
    }

    override fun isButtonPressable(btn: ImeButton): Boolean {
        // Only pressed buttons qualify. functionCode 2 qualifies when callbackProxy exists and
        // selectionEnd is 4; otherwise && binds before ||, so functionCode 6 with voice tips
        // allowed qualifies, and so does any function key.
        return if (btn.isPressed) {
            if (btn.functionCode == 2) {
                val controller = WxHldService.callbackProxy
                if (controller != null && controller.selectionEnd == 4) {
                    return true
                }
            }
            btn.functionCode == 6 && ImeVoiceInputMgr.canShowKeyboardTips(keyboardType) || SymbolCandidates.isFunctionKey(btn)
        } else false
    }

    protected fun handleKeyTouch(button: ImeButton, event: MotionEvent): Boolean {
        val action: Int = event.actionMasked
        // Coordinates come from the highest-index pointer, not necessarily the one that triggered
        // the action.
        val x = event.getX(event.pointerCount - 1).toInt()
        val y = event.getY(event.pointerCount - 1).toInt()
        val now: Long = SystemClock.elapsedRealtime()
        //当前操作相关text
        val buttonText = button.text //点击
        //上一次操作相关text
        val lastText: String? = if (lastKeyOperation != null) lastKeyOperation!!.text else null
        // If the recorded text no longer matches this button, every non-DOWN action is swallowed,
        // so the stale press produces no move, click or cancel; a new DOWN still passes.
        if (lastText != null && !StringUtils.textMatches(lastText.lowercase(), buttonText.lowercase())) {
            //!!!当前点击前的文本 和 按下时的英文字符不一致 直接无效化后面的所有操作 !!！
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_POINTER_DOWN) {
                return true
            }
        }

        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                ImeSettingUtil.applyKeyFeedback(button, context)
                button.setPressState(true)
                val last = lastKeyOperation
                // A tracked press not yet marked handled means the previous key never got its UP:
                // it is released, then committed either as text (hintText during single upper
                // sliding) or through onButtonClick, and handling stops if that click detached
                // this view.
                if (last != null && !last.isPressed) {
                    WxElroDex.logUserClickData(TAG) { "process no ACTION_UP input:" + last.text }
                    // 此时没执行完onButtonClick上一个Button，Button状态却改变了
                    last.button.setPressState(false)
                    last.button.reportPress(false)
                    if (isButtonActionAllowed(last.button)) {
                        val processText = if (FloatViewManager.isSingleUpperSliding()) {
                            last.button.hintText
                        } else {
                            last.text
                        }
                        if (processText.isNotEmpty()) {
                            KeyManager.onKeyUp(TouchTrace.create(processText, last))
                        } else {
                            WxElroDex.logDebug(TAG) { "processText is empty isUpperSilding:" + FloatViewManager.isSingleUpperSliding() }
                        }
                    } else {
                        onButtonClick(last.button)
                        if (!isAttachedToWindow) {
                            //当前被移除，detach！
                            return true
                        }
                    }
                }
                //记录当前按下时文本text
                val processText = if (isFullScreen()) buttonText.uppercase() else buttonText.lowercase()
                // The new press records position, time and cased text; keys with type bit 2 skip
                // onKeyDown because their click goes out through sendKeyEvent instead.
                lastKeyOperation = SelfDrawKeyboardView.TouchTrack(x, y, now, processText, button = button, lastAt = now)
                if ((button.keyType and 2) != 2) {
                    KeyManager.onKeyDown(TouchTrace(processText, now, x, y))
                }
            }

            MotionEvent.ACTION_MOVE -> {
                lastKeyOperation?.let { last ->
                    //长按键或点击键移动过长则不触发事件
                    if (KeyChecker.checkKeyMove(
                            abs(last.keyCode - x),
                            abs(last.keyIndex - y),
                            button,
                        )
                    ) {
                        KeyChecker.updateKeyMove(this, lastKeyOperation, x, y)

                        if ((button.keyType and 2) != 2) {
                            KeyManager.onKeyCancel(TouchTrace.fromEvent(last))
                        }

                        lastKeyOperation = null
                        resetTouchState()
                    } else if (button.isFunctionKeyActive() &&
                        (
                            abs(
                                last.keyIndex - y,
                            ) > AppConfig.longPressSlop()
                        )
                    ) {
                        lastKeyOperation = null
                        resetTouchState()
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // The click fires only when the last pointer lifts; the press is marked handled
                // before onButtonClick so a later DOWN does not commit it again.
                if (isLastPointerUp(event)) {
                    button.setPressState(false)
                    lastKeyOperation?.isPressed = true
                    onButtonClick(button)
                }
            }

            // A cancel marks the press handled and stamps its time; keys without type bit 2 also
            // send onKeyCancel, with an empty-text trace when no press is tracked.
            MotionEvent.ACTION_CANCEL -> {
                button.setPressState(false)
                lastKeyOperation?.let {
                    it.isPressed = true
                    it.lastAt = now
                }
                if ((button.keyType and 2) != 2) {
                    val trace = lastKeyOperation?.let { TouchTrace.fromEvent(it) } ?: TouchTrace("")
                    KeyManager.onKeyCancel(trace)
                }
                return true
            }
        }
        return true
    }

    override fun draw(canvas: Canvas) {
        // drawCache runs after super.draw on the same canvas, so whatever it paints lands over the
        // superclass drawing.
        emptyTextDrawer.initCache(canvas)
        super.draw(canvas)
        emptyTextDrawer.drawCache(canvas)
    }

    override fun onKeyboardRefresh() {
        super.onKeyboardRefresh()
        // The symbol list refreshes before the subclass rebuilds its layout.
        symbolKeyList?.refresh()
        refreshKeyboardLayout()
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        symbolKeyList.hide()
        // This releases the view's ViewScopes entry, the same scope onKeyboardOpened launches its
        // guide check in.
        ViewScopes.unbind(this)
    }

    override fun onKeyboardOpened(args: ClipboardArgs?, editorInfo: Bundle?) {
        super.onKeyboardOpened(args, editorInfo)
        symbolKeyList.setOnKeyboardActionListener(KeyManager)
        symbolKeyList.show()
        // Each open reinitialises the handler and clears both rect lists before the layout
        // refresh, then attaches the stroke display view and updates its offset.
        ImeHandWriteLogic.initHandler()
        ImeHandWriteLogic.clearLeftRects()
        ImeHandWriteLogic.clearRightRects()
        refreshKeyboardLayout()
        // The strokes draw on the input view's handwriting view.
        ImeKeyboardSwitch.getHandWriteView()?.let { ImeHandWriteLogic.attachDisplayView(it) }
        ImeHandWriteLogic.updateDisplayOffset()
        val controller = WxHldService.callbackProxy
        // The guide is only considered when input is active and candidateType() returns 1; the
        // pending flag is set at once, and the guide itself is checked after a 200 ms delay, only
        // if the view is still attached.
        if (controller?.isInputActive == true && ImeKeyboardSwitch.candidateType() == 1) {
            FunctionGuideMgr.setHandwriteGuidePending(true)
            ViewScopes.getViewScope(this).launch {
                ConcurrencyShare.getMainInstance().cancelPreviousThenRun("ifShowHandWriteFunctionGuide") {
                    delay(200)
                    if (isAttachedToWindow) {
                        FunctionGuideMgr.showHandwriteGuideIfNeeded()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The switch button name shared by click reporting and by both layout passes that set its
         * visibility and the space key's anchor.
         */
        private const val T26_SWITCH_BUTTON_NAME = "specialToT26Switch"
    }
}
