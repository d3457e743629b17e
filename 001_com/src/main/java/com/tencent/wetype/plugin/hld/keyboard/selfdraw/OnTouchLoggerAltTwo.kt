/*
 * Returns the generic onTouch log message as a third separate object.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object OnTouchLoggerAltTwo : Function0<String> {
    override fun invoke() = "onTouch onTouch"
}
