/*
 * Turns the engine's debug console logging on or off according to isOpen when invoked.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal class SetDebugConsoleLogCall(
    private val isOpen: Boolean
) : Call<Unit> {
    override suspend fun invoke() {
        WxhldApi.set_debug_console_log(isOpen)
    }
}
