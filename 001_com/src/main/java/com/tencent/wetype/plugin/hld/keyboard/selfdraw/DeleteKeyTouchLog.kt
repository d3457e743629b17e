/*
 * Supplies the fixed log text for the handleDeleteKey path of onTouch.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// onTouch handleDeleteKey 日志
internal object DeleteKeyTouchLog : Function0<String> {
    override fun invoke(): String = "onTouch handleDeleteKey"
}
