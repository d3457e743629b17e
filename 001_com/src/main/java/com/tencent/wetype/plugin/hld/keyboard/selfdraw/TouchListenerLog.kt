/*
 * Supplies the fixed log text that names the touchListener?.onTouch step of onTouch.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// onTouch touchListener?.onTouch 日志
internal object TouchListenerLog : Function0<String> {
    override fun invoke(): String = "onTouch touchListener?.onTouch"
}
