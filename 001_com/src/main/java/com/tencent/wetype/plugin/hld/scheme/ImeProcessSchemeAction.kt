/*
 * Runs in the input-method process and receives a scheme string sent over IPC. It hands the string
 * to SchemeHandler on the main thread through the app-wide coroutine scope. Null data is reported
 * through fatal instead of being handled.
 */
package com.tencent.wetype.plugin.hld.scheme

import android.os.Looper
import com.tencent.mm.ipcinvoker.type.IPCString
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ipc.IpcCallback
import ipc.IpcHandler

/**
 * 在 IME 进程中处理跨进程传来的 scheme 字符串
 */
class ImeProcessSchemeAction: IpcHandler<IPCString,IPCVoid>, TagProvider {
    override val TAG: String
        get() = "IPCSchemeActionWithImeProcess"

    override fun handle(data: IPCString?, callback: IpcCallback<IPCVoid>?) {
        if (data == null) {
            // Nothing is launched on this path, so a null payload produces no scheme handling at
            // all.
            fatal("invoke data is null")
        } else {
            // 启动协程
            ViewScopes.appScope.launch(
                context = Dispatchers.Main.immediate,
                start = if (Thread.currentThread().id == Looper.getMainLooper().thread.id) CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT,
            ) {
                // If the IPC call already arrives on the main thread, UNDISPATCHED start runs this
                // block at once in the caller's frame, up to its first suspension. From any other
                // thread, DEFAULT start posts it to the main dispatcher.
                SchemeHandler.handleScheme(scheme = data.a)
            }
        }

    }


}
