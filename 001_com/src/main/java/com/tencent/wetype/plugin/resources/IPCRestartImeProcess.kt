/*
 * Restarts the input-method process when asked over IPC. handle moves the work to a
 * Default-dispatcher coroutine in appScope, reads two Bundle flags and either replies false or
 * calls doRestartImeProcess. That method replies true and kills the IME process, then after one
 * second preloads it and, if requested, kills its own process.
 */
package com.tencent.wetype.plugin.resources

import android.os.Bundle
import app.log.Logger2
import com.tencent.matrix.AppActiveMatrixDelegate
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IPCRestartImeProcess : IpcHandler<Bundle, IPCBoolean> {

    override fun handle(
        data: Bundle?,
        ipcCallback: IpcCallback<IPCBoolean>?
    ) {
        Logger2.info(TAG2, "IPCRestartImeProcess invoke")
        appScope.launch(Dispatchers.Default) {
            val isAppForeground = AppActiveMatrixDelegate.INSTANCE.isAppForeground()
            // A null Bundle or a missing key reads as false, so an empty request restarts without
            // a foreground check.
            val checkMainProcessBackground = data?.getBoolean(KEY_CHECK_MAIN_PROCESS_BACKGROUND) ?: false
            val killMainProcess = data?.getBoolean(KEY_KILL_MAIN_PROCESS) ?: false
            Logger2.info(TAG2, "isAppForeground:${isAppForeground}, data:${checkMainProcessBackground}, killMainProcess:${killMainProcess}")
            // Only a set check flag together with a foreground app blocks the restart.
            if (checkMainProcessBackground && !isAppForeground) {
                doRestartImeProcess(ipcCallback, killMainProcess)
            } else if (!checkMainProcessBackground) {
                doRestartImeProcess(ipcCallback, killMainProcess)
            } else {
                ipcCallback?.onResult(IPCBoolean(false))
            }
        }
    }

    private fun doRestartImeProcess(ipcCallback: IpcCallback<IPCBoolean>?, killMainProcess: Boolean) {
        // The reply is sent before any kill, and the delay runs in a separate coroutine.
        ipcCallback?.onResult(IPCBoolean(true))
        WxElroDex.killImeProcess2()
        appScope.launch(Dispatchers.Default) {
            delay(1000L)
            WxElroDex.preLoadProcess()
            if (killMainProcess) {
                WxElroDex.killSelfProcess()
            }
        }
    }

    companion object {
        private const val TAG2 = "WxIme.IPCRestartImeProcess"
        private const val KEY_CHECK_MAIN_PROCESS_BACKGROUND = "key_check_main_process_background"
        private const val KEY_KILL_MAIN_PROCESS = "key_kill_main_process"
    }
}
