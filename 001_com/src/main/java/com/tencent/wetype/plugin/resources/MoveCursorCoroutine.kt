/*
 * Moves the cursor by sending arrow-key presses through the input connection, then refreshes the
 * service's view of the surrounding text. The sign of cursorIndex chooses right or left, and the
 * distance is clamped to the text on that side. Each step is one down/up pair flagged as
 * soft-keyboard input. After the presses, an empty applyCommitText passes the distance to the
 * service, and fresh around text is pushed to updateAroundTextImp.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock
import android.view.KeyEvent
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlin.math.abs
import kotlin.math.min

internal fun moveCursorCoroutine(
    service: WxHldService,
    cursorIndex: Int,
) {
    val inputConnection = service.getInputConnection(false) ?: return
    // A cursorIndex of zero counts as left, but its distance is then zero, so nothing is sent.
    val code: Int = if (cursorIndex > 0) {
        KeyEvent.KEYCODE_DPAD_RIGHT
    } else {
        KeyEvent.KEYCODE_DPAD_LEFT
    }
    // For example, cursorIndex -5 with 3 characters before the cursor gives DPAD_LEFT and a move
    // of 3.
    val moveCursor = if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
        min(WxElroDex.getBeforeTextCount(true), abs(cursorIndex))
    } else {
        min(WxElroDex.getAfterTextLength(true), abs(cursorIndex))
    }.let {
        // While composing, the surrounding text length is not reliable, so move the full distance
        if (it == 0 && WxElroDex.getComposingTextLength(true) != 0) {
            abs(cursorIndex)
        } else {
            it
        }
    }
    warnTag(service.TAG, "moveCursor real code:$code, moveCursor:$moveCursor, ")

    if (moveCursor == 0) {
        return
    }
    // moveCursor is never negative, so abs leaves it unchanged here.
    val keyEventCount = abs(moveCursor)
    for (i in 0 until keyEventCount) {
        inputConnection.sendKeyEvent(
            KeyEvent.changeFlags(
                KeyEvent(KeyEvent.ACTION_DOWN, code),
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
        )
        inputConnection.sendKeyEvent(
            KeyEvent.changeFlags(
                KeyEvent(KeyEvent.ACTION_UP, code),
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
        )
    }

    val startOffset = 0
    val endOffset = 0
    service.applyCommitText("", moveCursor, startOffset, endOffset)

    service.getAroundText(false)?.also { aroundText ->
        errorLazyTag(service.TAG) {
            "moveCursor mImeAroundText:${aroundText.toLogString()}"
        }
        WxElroDex.logDebug(service.TAG) {
            "updateAroundTextImp by moveCursor: ${aroundText.hashCode()} ${aroundText.session} ${aroundText.describeAround()} "
        }
        service.updateAroundTextImp(
            SystemClock.elapsedRealtime(),
            ImeKeyboardSwitch.isKeyboardKeepingVisible(),
            aroundText,
            forceCallOnSend = false,
            forceUpdate = false
        )
    }
}
