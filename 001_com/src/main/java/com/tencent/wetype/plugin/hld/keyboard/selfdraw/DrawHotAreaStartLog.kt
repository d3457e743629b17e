/*
 * Supplies the fixed log text marking where drawClickHotArea begins.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// drawClickHotArea start 日志
internal object DrawHotAreaStartLog : Function0<String> {
    override fun invoke(): String = "drawClickHotArea start"
}
