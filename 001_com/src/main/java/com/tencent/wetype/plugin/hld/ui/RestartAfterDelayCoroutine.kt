/*
 * Announces a restart, waits one second, then kills all processes so the change takes effect on
 * relaunch.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.showShortToast
import kotlinx.coroutines.delay

class RestartAfterDelayCoroutine {
    suspend fun run() {
        showShortToast("1s后重启生效")
        delay(1000L)
        WxElroDex.killAllProcesses()
    }
}
