/*
 * Supplies the fixed log text recorded on entry to onTouch.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// onTouch 日志
internal object OnTouchLogMessage : Function0<String> {
    override fun invoke(): String = "onTouch onTouch"
}
