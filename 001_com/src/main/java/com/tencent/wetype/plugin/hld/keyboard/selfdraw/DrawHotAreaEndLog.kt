/*
 * Supplies the fixed log text marking where drawClickHotArea finishes.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// drawClickHotArea end 日志
internal object DrawHotAreaEndLog : Function0<String> {
    override fun invoke(): String = "drawClickHotArea end"
}
