/*
 * Returns the constant delete-key touch log message as a third object.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object OnTouchDeleteKeyLogTwo : Function0<String> {
    override fun invoke() = "onTouch handleDeleteKey"
}
