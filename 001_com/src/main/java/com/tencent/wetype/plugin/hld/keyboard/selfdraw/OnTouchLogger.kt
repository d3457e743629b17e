/*
 * Returns a constant generic onTouch log message when it is invoked.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object OnTouchLogger : Function0<String> {
    override fun invoke() = "onTouch onTouch"
}
