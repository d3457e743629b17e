package com.tencent.wetype.plugin.hld.hardware

import android.view.KeyEvent
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr

/**
 * Key decisions for a physical keyboard.
 */
object HardwareKeyProcessor {

    /** Whether the last DEL key down was taken by the pending input, so its key up is taken too. */
    private var delConsumed = false

    /**
     * True for the letter keys A to Z, the keys that bring the soft keyboard back on screen.
     */
    fun handleLetterKey(keyCode: Int): Boolean {
        return keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z
    }

    /**
     * A physical DEL while the soft keyboard is up: with letters pending, its key down deletes the
     * last one and the key is consumed, down and up; otherwise the editor deletes as usual.
     */
    fun handleCursorMove(isKeyUp: Boolean): Boolean {
        if (isKeyUp) {
            return delConsumed.also { delConsumed = false }
        }
        delConsumed = WxEngineMgr.hasPendingInput()
        if (delConsumed) {
            KeyManager.onFunctionKey(KeyManager.FUNCTION_DELETE, KeyManager.Source(KeyManager.SourceType.HARDKEYBOARD))
        }
        return delConsumed
    }
}
