/*
 * Turns touches on the highlighted button of a pure-number keyboard into key events for
 * KeyManager. handleTouch keeps one TouchTrack in lastKeyOperation: a down creates it, a move that
 * slides out drops it, and the last pointer's up marks it pressed before onButtonClick sends a
 * function key or a key-up. Buttons with bit 2 in keyType are treated as function keys and send no
 * down or commit traces. Long-pressing the button named "delete" also shows a quick-switch float
 * view.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.QuickSwitchKeyboardUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import keyboard.layout.AppConfig
import app.textinput.TouchTrace
import java.util.Locale
import kotlin.math.abs

open class S26PureNumberKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SelfDrawKeyboardView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "S26PureNumberKeyboard"
    }

    override val keyboardType: KeyboardType
        get() = KeyboardType.PureNumber

    override fun createKeyboardLayout(): ButtonDrawer {
        return ButtonDrawer(this)
    }

    /**
     * Returns false, so the event is left unhandled, when no actionButton is highlighted; every
     * path through handleTouch returns true.
     */
    override fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra) = when {
        actionButton?.isHighlighted == true -> handleTouch(actionButton!!, event)
        else -> false
    }

    private fun handleTouch(btn: ImeButton, event: MotionEvent): Boolean {
        val action = event.actionMasked
        // Coordinates come from the highest pointer index, so with two fingers down the later
        // index's position is used.
        val x = event.getX(event.pointerCount - 1).toInt()
        val y = event.getY(event.pointerCount - 1).toInt()
        val timestamp = SystemClock.elapsedRealtime()
        val key = btn.text
        WxElroDex.logUserClickData(TAG) { "onTouch action $action $x $y $timestamp $key" }

        // While a different key is tracked (compared case-insensitively), any event other than a
        // down is swallowed; for example, tracking "1" and getting ACTION_UP for "2" only logs and
        // returns true.
        lastKeyOperation?.let { lastKey ->
            if (!lastKey.text.lowercase(Locale.getDefault()).contentEquals(key.lowercase(Locale.getDefault())) && action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_DOWN) {
                WxElroDex.logUserClickData(TAG) { "lastKey:${lastKey.text} currentKey:$key action:$action" }
                return true
            }
        }

        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                ImeSettingUtil.applyButtonState(btn, context)
                btn.setPressState(true)
                // repeatInterval stays -1 when nothing is tracked; otherwise it is the gap since
                // the track's lastAt, e.g. an up at 1000 ms and this down at 1250 ms gives 250.
                var repeatInterval: Long = -1
                lastKeyOperation?.let { last ->
                    // The previous key never received ACTION_UP: commit it before starting the new one
                    if (!last.isPressed && !last.text.isBlank() && last.button.functionCode != 6) {
                        WxElroDex.logUserClickData(TAG) { "process no ACTION_UP input:${last.text}" }
                        last.button.setPressState(false)
                        last.button.reportPress(false)
                        onButtonClick(last.button)
                        // If the click on the pending key left the view detached, stop before
                        // tracking the new touch.
                        if (!isAttachedToWindow) return true
                    }
                    repeatInterval = timestamp - last.lastAt
                }
                // The tracked text is upper-cased in full-screen mode and lower-cased otherwise.
                val text: String = if (isFullScreen()) key.uppercase(Locale.getDefault()) else key.lowercase(Locale.getDefault())
                // x and y are stored in keyCode and keyIndex; the ACTION_MOVE branch reads them
                // back as the touch-down position.
                lastKeyOperation = TouchTrack(
                    keyCode = x,
                    keyIndex = y,
                    lastAt = timestamp,
                    text = text,
                    button = btn,
                    lastAction = timestamp,
                    repeatInterval = repeatInterval,
                    pointerCount = WxEngineMgr.getInputTextDefault().length
                )
                // Only buttons that onButtonClick does not route to onFunctionKey report a
                // key-down trace.
                if ((btn.keyType and 2) != 2) {
                    val touchTrace = TouchTrace(text, timestamp, x, y)
                    KeyManager.onKeyDown(touchTrace)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                btn.setPressState(false)
                // The click fires only when the last pointer lifts; marking the track pressed
                // stops the next down from committing it again as an unreleased key.
                if (isLastPointerUp(event)) {
                    lastKeyOperation?.run {
                        isPressed = true
                        lastAt = timestamp
                    }
                    onButtonClick(btn)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                lastKeyOperation?.let { last ->
                    if (KeyChecker.isSlideOut(
                            abs(last.keyCode.minus(x)),
                            abs(last.keyIndex.minus(y)),
                            btn
                        )
                    ) {
                        // On slide-out the move goes to KeyChecker, non-function keys commit their
                        // trace, and the track and touch state are cleared.
                        KeyChecker.dispatchMove(this, lastKeyOperation, x, y)
                        if ((btn.keyType and 2) != 2) {
                            val touchTrace = TouchTrace.fromEvent(last)
                            KeyManager.onKeyCommit(touchTrace)
                        }
                        lastKeyOperation = null
                        resetTouchState()
                        return true
                    } else {
                        // An active function key is abandoned, with no commit, once the finger
                        // drifts vertically past the touch slop.
                        if (btn.isFunctionKeyActive() && abs(last.keyIndex.minus(y)) > AppConfig.touchSlop()) {
                            lastKeyOperation = null
                            resetTouchState()
                            return true
                        }
                    }
                }
            }

            // Cancel marks the track pressed as an up does, but sends no click; non-function keys
            // commit the tracked trace, or an empty one when nothing is tracked.
            MotionEvent.ACTION_CANCEL -> {
                btn.setPressState(false)
                lastKeyOperation?.run {
                    isPressed = true
                    lastAt = timestamp
                }
                if ((btn.keyType and 2) != 2) {
                    val touchTrace = lastKeyOperation?.let { TouchTrace.fromEvent(it) }
                    KeyManager.onKeyCommit(touchTrace ?: TouchTrace(""))
                }
            }
        }
        return true
    }

    override fun onButtonClick(button: ImeButton) {
        WxElroDex.logUserClickData("WxIme.S4NumberKeyboard") { "onClick:${button.name} ${button.text} ${button.hintText} ${button.functionCode}" }
        // Bit 2 wins: a button with both bits set takes only the function route, and a button with
        // neither bit does nothing.
        if ((button.keyType and 2) == 2) {
            KeyManager.onFunctionKey(
                button.functionCode,
                Pair(button.multiStatus, context.getString(StringIds.key_english_dot))
            )
        } else if ((button.keyType and 1) == 1) {
            val text = button.text
            // The trace reuses the tracked repeat interval and down position when a track exists,
            // otherwise it carries only the text.
            val touchTrace = lastKeyOperation?.let {
                TouchTrace(
                    text,
                    it.repeatInterval,
                    it.keyCode,
                    it.keyIndex
                )
            } ?: TouchTrace(text)

            KeyManager.onKeyUp(touchTrace)
        }
    }

    override fun onButtonLongClick(button: ImeButton): Boolean {
        // Only the button named "delete" gets the float view; the parent's long-click result is
        // returned in every case.
        if (button.name == "delete") {
            val quickSwitchItems = QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
            FloatViewManager.showFloatView(context, button, this, dataList = quickSwitchItems, onAction = null)
        }
        return super.onButtonLongClick(button)
    }
}
