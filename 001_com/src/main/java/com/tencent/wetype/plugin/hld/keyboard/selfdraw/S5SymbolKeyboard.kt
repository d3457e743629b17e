/*
 * Runs the symbol keyboard. A self-drawn layer handles the delete, num and return buttons, while a
 * pager of symbol pages and a strip of symbol categories are registered as child views and wired
 * together when the keyboard opens. The category strip reports selections to this view, which
 * forwards them to the pager, and the pager takes the strip as its type callback. Touches on the
 * self-drawn keys are tracked through one record, lastKeyOperation, which turns down, move, up and
 * cancel events into key-down, key-up and cancel calls on KeyManager. The shared key bounds are
 * recomputed after inflation and after every relayout.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.symbol.ImeSymbolPagerView
import com.tencent.wetype.plugin.hld.symbol.ImeSymbolTypeScrollView
import com.tencent.wetype.plugin.hld.symbol.SymbolSelectListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.QuickSwitchKeyboardUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.skin.utils.skin
import keyboard.layout.AppConfig
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.textinput.ClipboardArgs
import app.textinput.TouchTrace
import app.log.StringUtils
import java.util.Locale
import kotlin.math.abs

class S5SymbolKeyboard : SelfDrawKeyboardView, SymbolSelectListener {
    companion object {
        // Bounds of the "num" key (right, width) and the "delete" key (left, width)
        private val keyBounds = intArrayOf(0, 0, 0, 0)

        /**
         * Returns the shared array itself, so callers see later updates, and any writes they make
         * land in it.
         */
        fun getKeyBounds(): IntArray {
            return keyBounds
        }
    }

    private val symbolContentPv: ImeSymbolPagerView by lazy {
        findViewById<ImeSymbolPagerView>(R.id.s5_symbol_content_container)
    }
    private val symbolTypeContainer: ImeSymbolTypeScrollView by lazy {
        findViewById<ImeSymbolTypeScrollView>(R.id.s5_symbol_type_container)
    }

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun createKeyboardLayout(): ButtonDrawer {
        return ButtonDrawer(this)
    }

    /**
     * Receives selections from the type strip once this view is set as its listener in
     * onKeyboardOpened, and passes emotionIndex through to the pager unchanged.
     */
    override fun onSymbolSelected(typeName: String, emotionIndex: Int?) {
        symbolContentPv.selectPageByType(typeName, emotionIndex)
    }

    override fun dynamicAdjustKeyboard(adjust: Boolean) {
        // Runs only when adjust is true, gravity is 0 and the pager's offset differs from the
        // stored one, so a repeated call with the same offset does nothing.
        if (adjust && keyboardGravity == 0 && diffXOrigin != symbolContentPv.getSymbolKeyboardViewDiffXOrigin()) {
            diffXOrigin = symbolContentPv.getSymbolKeyboardViewDiffXOrigin()
            // The offset is split between the two sides: num, return and the type strip move right
            // by half, and delete moves left by the remainder. For example, an offset of 7 gives
            // diffX 3 and delete shifts by -4, so the two shifts add up to 7.
            val diffX: Int = diffXOrigin / 2
            val diffXReverso: Int = diffXOrigin - diffX
            traverseButtons {
                if (it.name == "num") {
                    it.drawRect.offset(diffX, 0)
                    it.hitRect.offset(diffX, 0)
                } else if (it.name == "delete") {
                    it.drawRect.offset(-diffXReverso, 0)
                    it.hitRect.offset(-diffXReverso, 0)
                } else if (it.name == "return" || it.name == "s5_type_recyclerview") {
                    it.drawRect.offset(diffX, 0)
                    it.hitRect.offset(diffX, 0)
                }
                false
            }
        }
    }

    override fun onButtonClick(button: ImeButton) {
        super.onButtonClick(button)
        WxElroDex.logUserClickData("WxIme.S5SymbolKeyboard") { "onClick:" + button.name + " " + button.text + " " + button.hintText + " " + button.functionCode }
        // Bit 2 is tested first, so a button with both bits is sent as a function key with its
        // functionCode. Otherwise bit 4 sends its display text as a key-up with the current touch
        // record, and a button with neither bit gets only base handling and the log line.
        if ((button.keyType and 2) == 2) {
            KeyManager.onFunctionKey(button.functionCode)
        } else if ((button.keyType and 4) == 4) {
            var keyParam: TouchTrace =
                TouchTrace.create(button.getDisplayText(), lastKeyOperation)
            KeyManager.onKeyUp(keyParam)
        }
    }

    override fun onCreate2() {
        super.onCreate2()
    }

    override fun onButtonLongClick(button: ImeButton): Boolean {
        // Long-pressing delete opens the quick keyboard-switch popup anchored on that button; the
        // base result is still returned for every button.
        if (button.name == "delete") {
            FloatViewManager.showFloatView(
                context, button, this, dataList = QuickSwitchKeyboardUtil.getQuickSwitchItems(button), onAction = null
            )
        }
        return super.onButtonLongClick(button)
    }

    override fun onDestroy2() {
        super.onDestroy2()
        symbolContentPv.releaseAdapterViews()
    }

    public override fun relayoutKeyboard() {
        // The pager adapter and type strip are cleared before the base relayout, and bounds are
        // read after it, so keyBounds reflects the rects that the relayout produced.
        symbolContentPv.resetAdapter()
        symbolTypeContainer.clearAll()
        super.relayoutKeyboard()
        updateKeyBounds()
    }

    override fun onKeyboardHidden() {
        // Hiding resets both the strip and the pager to the "common" category, so the next show
        // starts there.
        super.onKeyboardHidden()
        symbolTypeContainer.selectSymbolType(
            "common", 0, true
        )
        symbolContentPv.selectSymbolType("common")
    }

    override fun onKeyboardShown() {
        super.onKeyboardShown()
        symbolTypeContainer.refreshData()
    }

    public override fun onKeyboardOpened(clipboardArgs: ClipboardArgs?, args: Bundle?) {
        // Symbols are reloaded and the listener and callback are connected before the num key code
        // is set and "common" is selected in both views; the exposure report is sent last.
        super.onKeyboardOpened(clipboardArgs, args)
        symbolContentPv.reloadSymbols()
        symbolTypeContainer.setISymbolTypeSelectListener(this)
        symbolContentPv.setISymbolTypeCallback(symbolTypeContainer)
        updateNumKeyStyle()
        symbolTypeContainer.refreshData()
        symbolTypeContainer.selectSymbolType(
            "common",
            0,
            true
        )
        symbolContentPv.selectSymbolType("common")
        ImeLogReporter.reportKeyboardAction(
            KeyboardAction.keyboard_action_exposure_keyboard,
            SceneType.scene_keyboard_symbol
        )
    }

    /**
     * Fills [0] with the right edge of num, [1] with num's width, [2] with the left edge of delete
     * and [3] with delete's width. For example, num spanning 10 to 90 gives 90 and 80. A missing
     * button yields 0 for both of its entries.
     */
    private fun updateKeyBounds() {
        keyBounds[0] = getButton("num")?.drawRect?.right ?: 0
        keyBounds[1] =
            keyBounds[0] - (getButton("num")?.drawRect?.left ?: 0)
        keyBounds[2] = getButton("delete")?.drawRect?.left ?: 0
        keyBounds[3] =
            (getButton("delete")?.drawRect?.right ?: 0) - keyBounds[2]
    }

    private fun updateNumKeyStyle() {
        // Chooses the num key's function code from the previous simple keyboard. Chinese, WuBi and
        // DoublePin qwerty give 15, English qwerty gives 14, and stroke, T9 and handwriting types
        // give 5. Any other type keeps the default of 15.
        val type: Int = ImeKeyboardSwitch.getPreviousSimpleKeyboard()
        var code: Int = 15
        code =
            if ((type == KeyboardType.ChineseQwerty.value || type == KeyboardType.WuBiQwerty.value || type == KeyboardType.DoublePinQwerty.value)) 15 else if (type == KeyboardType.EnglishQwerty.value) 14 else if ((type == KeyboardType.Stroke.value || type == KeyboardType.DoublePinT9.value || type == KeyboardType.ChineseT9.value || type == KeyboardType.HandWrite.value || type == KeyboardType.HandWriteFullScreen.value)) 5 else code
        getButton("num")?.functionCode = code
    }

    override val keyboardType: KeyboardType get() = KeyboardType.Symbols

    override fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        // Touches reach the tracker only while an actionButton exists and is highlighted;
        // otherwise false is returned and the event is not consumed here.
        val key: ImeButton? = actionButton
        if (key != null && key.isHighlighted) {
            return handleTouchEvent(key, event)
        }
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Claims the gesture only when it lands on delete, num or return and no symbol float view
        // is showing; other touches are left to the pager and strip.
        if (FloatViewManager.isSymbolViewVisible()) {
            return false
        }
        val button = findButtonAt(event, true)
        if (button != null) {
            if (button.name == "delete" || button.name == "num" || button.name == "return") {
                return true
            }
        }
        return false
    }

    private fun handleTouchEvent(key: ImeButton, event: MotionEvent): Boolean {
        val action: Int = event.actionMasked
        // Uses the coordinates of the last pointer in the event, so with multi-touch the newest
        // finger decides the position.
        val x: Int = event.getX(event.getPointerCount() - 1).toInt()
        val y: Int = event.getY(event.getPointerCount() - 1).toInt()
        val currentTime: Long = SystemClock.elapsedRealtime()
        val char: String = key.getDisplayText()
        WxElroDex.logUserClickData("WxIme.S5SymbolKeyboard") {
            "onTouch action " + action + " " + x + " " + y + " " + currentTime + " " + char
        }
        // While a key is tracked, touches on another key are ignored unless a new pointer goes down
        if (lastKeyOperation != null) {
            // Compares case-insensitively; a down event may still start a different key while
            // another is tracked.
            if (!StringUtils.equals(
                    lastKeyOperation!!.text.lowercase(Locale.getDefault()),
                    char.lowercase(Locale.getDefault())
                ) && action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_DOWN
            ) {
                WxElroDex.logUserClickData("WxIme.S5SymbolKeyboard") {
                    "lastKey:" + lastKeyOperation!!.text + " currentKey:" + char + " action:" + action
                }
                return true
            }
        }
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                ImeSettingUtil.performKeyFeedback(key, context)
                key.setPressState(true)
                // Finish the previous key first if it never received its up event
                val duration: Long = lastKeyOperation?.let {
                    if (!it.isPressed) {
                        WxElroDex.logUserClickData("WxIme.S5SymbolKeyboard") { "process no ACTION_UP input:" + it.text }
                        it.button.setPressState(false)
                        it.button.reportPress(false)
                        if (isButtonActionAllowed(it.button)) {
                            if (it.text.length > 0) {
                                val keyParam: TouchTrace =
                                    TouchTrace.fromEvent(it)
                                KeyManager.onKeyUp(keyParam)
                            }
                        } else {
                            onButtonClick(it.button)
                            // Running the click can detach this view, and processing stops in that
                            // case.
                            if (!this.isAttachedToWindow) {
                                return true
                            }
                        }
                    }
                    currentTime - it.lastAt
                } ?: -1L
                val text: String
                // Text is uppercased in full screen and lowercased otherwise; the up branch
                // applies the same rule so down and up texts match.
                if (isFullScreen()) text = char.uppercase(Locale.getDefault())
                else text = char.lowercase(Locale.getDefault())
                lastKeyOperation = SelfDrawKeyboardView.TouchTrack(
                    x, y, currentTime, text, false, key, currentTime, 0L,
                    WxEngineMgr.getInputText().length,
                    duration
                )
                // Keys with bit 2 get no key-down notification.
                if ((key.keyType and 2) != 2) {
                    val touchKey = TouchTrace(text, currentTime, x, y)
                    KeyManager.onKeyDown(touchKey)
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // Earlier pointer ups are ignored; only the last pointer going up ends the key.
                if (isLastPointerUp(event)) {
                    key.setPressState(false)
                    if (lastKeyOperation != null) {
                        // Setting isPressed marks the record as finished, so the next down does
                        // not replay it as a lost up.
                        lastKeyOperation!!.isPressed = true
                        lastKeyOperation!!.lastAt = currentTime
                    }
                    // Allowed buttons send their text as a key-up; the others go through
                    // onButtonClick, which dispatches by keyType.
                    if (isButtonActionAllowed(key)) {
                        var displayText: String = key.getDisplayText()
                        if (isFullScreen()) displayText = displayText.uppercase(Locale.getDefault())
                        else displayText = displayText.lowercase(Locale.getDefault())
                        val keyParam: TouchTrace =
                            TouchTrace.create(displayText, lastKeyOperation)
                        KeyManager.onKeyUp(keyParam)
                    } else {
                        onButtonClick(key)
                    }
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (lastKeyOperation != null) {
                    // The distance is measured from the down point kept in the record's keyCode
                    // (x) and keyIndex (y). After a slide-out, keys without bit 2 get a cancel,
                    // and tracking is dropped.
                    if (KeyChecker.isSlideOut(
                            abs(lastKeyOperation!!.keyCode - x), abs(
                                lastKeyOperation!!.keyIndex - y
                            ), key
                        )
                    ) {
                        if ((key.keyType and 2) != 2) {
                            var keyParam: TouchTrace? = TouchTrace.fromEvent(
                                lastKeyOperation!!
                            )
                            KeyManager.onKeyCancel(keyParam!!)
                        }
                        lastKeyOperation = null
                        resetTouchState()
                        return true
                    }
                    // An active function key also stops tracking once vertical movement passes the
                    // configured threshold, with no cancel sent.
                    if ((key.isFunctionKeyActive() && (abs(
                            lastKeyOperation!!.keyIndex - y
                        ) > AppConfig.getVerticalSlideThreshold()))
                    ) {
                        lastKeyOperation = null
                        resetTouchState()
                        return true
                    }
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // The record is marked finished but kept. Keys without bit 2 get a cancel built
                // from it, or an empty trace when there is no record.
                key.setPressState(false)
                if (lastKeyOperation != null) {
                    lastKeyOperation!!.isPressed = true
                }
                if ((key.keyType and 2) != 2) {
                    val k: TouchTrace =
                        if (lastKeyOperation != null) TouchTrace.fromEvent(
                            lastKeyOperation!!
                        ) else TouchTrace("")
                    KeyManager.onKeyCancel(k)
                }
                return true
            }

            else -> return true
        }
    }

    override fun setSymbolsVisible(transparent: Boolean) {
        // The root background follows the transparency flag through the skin helper.
        findViewById<View>(R.id.root).skin {
            background(WxImeUIUtil.getKeyboardBackground(this@S5SymbolKeyboard, transparent))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The registered name "s5_type_recyclerview" is the one dynamicAdjustKeyboard shifts along
        // with num and return.
        registerView(symbolContentPv, "s5_content_pager")
        registerView(symbolTypeContainer, "s5_type_recyclerview")
        updateKeyBounds()
    }
}
