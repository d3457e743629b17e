/*
 * Supplies the fixed log text that marks a debugClickHotArea dump.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// debugClickHotArea 惰性日志
internal object DebugHotAreaLog : Function0<String> {
    override fun invoke(): String = "debugClickHotArea 👇"
}
