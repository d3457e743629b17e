/*
 * Returns the same generic onTouch log message as a separate object.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object OnTouchLoggerAlt : Function0<String> {
    override fun invoke() = "onTouch onTouch"
}
