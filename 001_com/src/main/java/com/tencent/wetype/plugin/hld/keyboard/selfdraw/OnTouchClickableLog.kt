/*
 * Returns a constant log message for the clickable touch case.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object OnTouchClickableLog : Function0<String> {
    override fun invoke() = "onTouch clickable"
}
