/*
 * Returns a fixed debug log message about a hot-area click.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

internal object DebugClickHotAreaLog : Function0<String> {
    override fun invoke() = "debugClickHotArea 👆"
}
