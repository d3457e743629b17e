package com.tencent.wetype.plugin.hld.hardware

import android.view.KeyEvent

/**
 * Key decisions for a physical keyboard.
 */
object HardwareKeyProcessor {

    /**
     * True for the letter keys A to Z, the keys that bring the soft keyboard back on screen.
     */
    fun handleLetterKey(keyCode: Int): Boolean {
        return keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z
    }
}
