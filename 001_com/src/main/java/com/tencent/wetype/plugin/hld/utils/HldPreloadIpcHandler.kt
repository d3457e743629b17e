/*
 * Handles a preload IPC request by logging the call; the data is ignored and the callback is never
 * invoked.
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2
import ipc.IpcCallback
import ipc.IpcHandler

/**
 * IPC风格预加载的方式
 */
class HldPreloadIpcHandler : IpcHandler<Void, Void> {
    companion object {}

    override fun handle(data: Void?, callback: IpcCallback<Void>?) {
        Logger2.info("WxIme.IPCHldProcessPreload", "IPCHldProcessPreload invoke")
    }
}
