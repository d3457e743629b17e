/*
 * Returns the same constant long-click touch log message as a separate object.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object OnTouchCallLongClickLogAlt : Function0<String> {
    override fun invoke() = "onTouch hasCallLongClick"
}
