/*
 * Supplies a key-press message with the key code, the event or null, and the input-view validity
 * flag.
 */
package com.tencent.wetype.plugin.resources

import android.view.KeyEvent

internal class KeyDownMessage(private val keyCode: Int, private val event: KeyEvent?, private val isEditValid: Boolean)
    : () -> String {
    override fun invoke():String  {
        return "onKeyDown keyCoed:$keyCode, event:$event checkInputViewIsValid:$isEditValid"
    }
}
