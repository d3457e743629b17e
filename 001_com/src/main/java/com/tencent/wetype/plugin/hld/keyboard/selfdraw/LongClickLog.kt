/*
 * Supplies the fixed log text for the hasCallLongClick branch of onTouch.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// onTouch hasCallLongClick 日志
internal object LongClickLog : Function0<String> {
    override fun invoke(): String = "onTouch hasCallLongClick"
}
