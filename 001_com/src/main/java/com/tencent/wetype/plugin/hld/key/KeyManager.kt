package com.tencent.wetype.plugin.hld.key

import android.os.SystemClock
import android.view.MotionEvent
import app.log.Logger2
import app.textinput.ClipboardArgs
import app.textinput.CommitTextExtraParams
import app.textinput.TouchTrace
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.BaseQwertyKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.TouchEventType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ImeUpperModeMgr
import com.tencent.wetype.plugin.hld.utils.StrokeMapper
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.resources.WxHldService

/**
 * Where the keyboards send their keys. A letter key's touch goes to the engine as a down, up or
 * cancel trace; a function key (1 delete, 6 space) is carried out on the pending input or, with
 * none, on the editor; the others (the keyboards' JSON function codes) switch keyboards, shift,
 * send the editor action or a newline.
 */
object KeyManager {
    private const val TAG = "WxIme.KeyManager"

    /** Function codes of the keys this manager carries out. */
    const val FUNCTION_DELETE = 1
    const val FUNCTION_SPACE = 6
    const val FUNCTION_NEWLINE = 12

    /** Function codes that open a keyboard. */
    private val KEYBOARD_KEYS = mapOf(
        5 to KeyboardType.Number, 7 to KeyboardType.Symbols, 9 to KeyboardType.Emoji, 10 to KeyboardType.EnglishQwerty,
        14 to KeyboardType.EnglishNumberSymbols,
        15 to KeyboardType.ChineseNumberSymbols, 16 to KeyboardType.ChineseQwerty
    )

    /** A multi-state key's second state (ImeButton.multiStatus). */
    private const val MULTI_STATUS_SECOND = "multi_status_second"

    /** The action of [dispatchPagingInfo] that deletes. */
    const val ACTION_DELETE = 1

    enum class SourceType { SOFTKEYBOARD, HARDKEYBOARD }

    /** What a keyboard is opened with and what a key came from. */
    class Source(val type: SourceType) : ClipboardArgs {
        override fun onKey(code: Int) = onFunctionKey(code, this)
    }

    @JvmField
    val DEFAULT_SOURCE = Source(SourceType.SOFTKEYBOARD)

    @Volatile
    private var lastInputAt = 0L

    /** elapsedRealtime of the last key sent, 0 before any. */
    @JvmStatic
    fun lastInputTime(): Long = lastInputAt

    @JvmStatic
    fun onKeyDown(trace: TouchTrace) = toEngine(TouchEventType.Down, trace)

    @JvmStatic
    fun onKeyUp(trace: TouchTrace) = toEngine(TouchEventType.Up, trace)

    @JvmStatic
    fun onKeyCancel(trace: TouchTrace) = toEngine(TouchEventType.Cancel, trace)

    /** The key's text went straight to the editor: the engine drops the key it holds. */
    @JvmStatic
    fun onKeyCommit(trace: TouchTrace) = toEngine(TouchEventType.Cancel, trace)

    /** Commits text (an emoji, a symbol) straight to the editor. */
    @JvmStatic
    fun commitText(text: String) {
        lastInputAt = SystemClock.elapsedRealtime()
        WxHldService.callbackProxy?.commitTextWithCallback(text, CommitTextExtraParams(noFromEngine = true))
    }

    @JvmStatic
    @JvmOverloads
    fun onFunctionKey(code: Int, source: Source? = DEFAULT_SOURCE) {
        Logger2.info(TAG, "onFunctionKey code:$code source:${source?.type}")
        lastInputAt = SystemClock.elapsedRealtime()
        when (code) {
            FUNCTION_DELETE -> dispatchPagingInfo(
                ACTION_DELETE,
                Keyboard.PagingInfo(if (WxEngineMgr.isSessionReady()) 2 else 1, 1, Keyboard.PagingStatus.Last)
            )
            FUNCTION_SPACE -> if (isReleaseOfSpacePress()) {
                Logger2.info(TAG, "onFunctionKey space went out as the key went down")
            } else if (WxEngineMgr.hasPendingInput()) {
                WxEngineMgr.forceEmitPendingInput("", false, true)
            } else {
                WxHldService.callbackProxy?.commitTextWithCallback(" ", CommitTextExtraParams(noFromEngine = true))
            }
            FUNCTION_NEWLINE -> WxHldService.callbackProxy?.flush()
            24 -> ImeKeyboardSwitch.backToPreviousKeyboard()
            // The shift key went down into its held mode (4); its click ends it as the keyboard
            // toggles shift: one-shot upper after lower, else lower.
            3 -> ImeKeyboardSwitch.getCurrentKeyboardView()?.let {
                if (it is BaseQwertyKeyboard) it.toggleUpperMode(false)
                else ImeUpperModeMgr.updateSwitchUpperMode(it, if (it.upperMode >= 3) 1 else it.upperMode + 1)
            }
            // The enter key confirms pending input as typed; with none it is the editor's action.
            2 -> if (WxEngineMgr.hasPendingInput()) {
                WxEngineMgr.forceEmitPendingInput("", false, true)
            } else {
                WxHldService.callbackProxy?.resetSession()
            }
            8 -> if (ImeKeyboardSwitch.isEnglishMode()) ImeKeyboardSwitch.backToMainKeyboard() else ImeKeyboardSwitch.switchToEnglishQwerty(true)
            11 -> WxHldService.callbackProxy?.flush()
            // The handwriting keys' full-screen switch: enters full screen, or on it goes back to half screen.
            13 -> (!ImeKeyboardSwitch.isCurrentMainKeyboard(KeyboardType.HandWriteFullScreen)).let { full ->
                ImeSettingUtil.setHandWriteFullScreen(full)
                ImeKeyboardSwitch.switchKeyboard(if (full) KeyboardType.HandWriteFullScreen else KeyboardType.HandWrite)
            }
            in KEYBOARD_KEYS -> ImeKeyboardSwitch.switchKeyboard(KEYBOARD_KEYS.getValue(code))
            else -> Logger2.warn(TAG, "onFunctionKey no action for code:$code")
        }
    }

    /** downTime of the touch whose space key went out as it went down. */
    private var spaceDownTime = -1L

    /**
     * The keyboards send the space as its key goes down (and again while it is held), and once
     * more as the key is clicked on its release: that release of a touch whose down already sent
     * the space is not a second space.
     */
    private fun isReleaseOfSpacePress(): Boolean {
        val event = (ImeKeyboardSwitch.getCurrentKeyboardView() as? SelfDrawKeyboardView)?.lastMotionEvent ?: return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) spaceDownTime = event.downTime
        return event.actionMasked == MotionEvent.ACTION_UP && event.downTime == spaceDownTime
    }

    /**
     * A function key with its state: [state] is the key's multiStatus and the keyboard's text for it. A
     * key in its second state while input is pending (the T9 newline key showing clear) clears
     * the pending input; otherwise the key does what its code does.
     */
    @JvmStatic
    fun onFunctionKey(code: Int, state: Pair<String, String>) {
        if (state.first == MULTI_STATUS_SECOND && WxEngineMgr.hasPendingInput()) {
            Logger2.info(TAG, "onFunctionKey code:$code clears the pending input (${state.second})")
            lastInputAt = SystemClock.elapsedRealtime()
            WxEngineMgr.resetInput(true)
        } else {
            onFunctionKey(code)
        }
    }

    /** A function key from another source (null: the soft keyboard). */
    @JvmStatic
    fun sendKeyEvent(code: Int, source: Source?) = onFunctionKey(code, source ?: DEFAULT_SOURCE)

    /**
     * [ACTION_DELETE] deletes info.first characters: from the pending input in mode info.last 1
     * (the engine's buffer holds input, WxEngineMgr.isSessionReady false), otherwise from the
     * editor (mode 2; a selection goes whole).
     */
    @JvmStatic
    fun dispatchPagingInfo(action: Int, info: Keyboard.PagingInfo) {
        if (action != ACTION_DELETE || info.first <= 0) {
            Logger2.warn(TAG, "dispatchPagingInfo no action:$action count:${info.first}")
            return
        }
        lastInputAt = SystemClock.elapsedRealtime()
        if (info.last == 1 && WxEngineMgr.hasPendingInput()) {
            // The engine drops them (a pure client drops them itself), then reports the rest.
            WxEngineMgr.onSelectCandidate(info.first)
        } else {
            WxHldService.callbackProxy?.deleteText(info.first, 0, false)
        }
    }

    private fun toEngine(type: TouchEventType, trace: TouchTrace) {
        lastInputAt = SystemClock.elapsedRealtime()
        KeyStateHolder.onKeyPressed(type.ordinal)
        // The stroke keys reach the engine as its stroke letters.
        if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Stroke)) StrokeMapper.normalizeKeyParam(trace)
        WxEngineMgr.transToEngine(type, trace, "KeyManager")
    }
}
