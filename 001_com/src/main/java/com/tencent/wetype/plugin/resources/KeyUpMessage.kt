/*
 * Supplies a key-release message with the key code and the event, which here is never null.
 */
package com.tencent.wetype.plugin.resources

import android.view.KeyEvent

internal class KeyUpMessage(private val keyCode: Int, private val event: KeyEvent): () -> String {
    override fun invoke(): String {
        return "onKeyUp keyCoed:$keyCode, event:$event"
    }
}
