/*
 * Makes one asynchronous IPC call that sends the AdjustAllKeyboardModule class to the process
 * named by HldProcessIPCService, with no data and no callback.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService

class LaunchTaskCoroutine(private val task: Class<AdjustAllKeyboardModule>) {
    fun run() {
        XIPCInvoker.invokeAsync(HldProcessIPCService.getProcessName(), null, task, null)
    }
}
