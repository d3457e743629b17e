/*
 * Returns the touch-listener log message as a third separate object.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object OnTouchListenerLogTwo : Function0<String> {
    override fun invoke() = "onTouch touchListener?.onTouch"
}
