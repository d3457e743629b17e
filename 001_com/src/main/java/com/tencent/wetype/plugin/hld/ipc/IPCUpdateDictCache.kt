/*
 * Answers a payload-free IPC request by logging it and queuing a
 * WxImeDictUtil.getCurrentDictInfo(true) call on the shared default thread pool.
 */
package com.tencent.wetype.plugin.hld.ipc

import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import app.log.Logger2
import app.thread.ThreadPoolManager
import ipc.IpcCallback
import ipc.IpcHandler

class IPCUpdateDictCache : IpcHandler<Void, Void> {
    companion object {
        const val TAG = "WxIme.IPCUpdateDictCache"
    }

    private fun updateDictCache() {
        Logger2.info(TAG, "IPCUpdateDictCache execute")
        // The argument is always true from this handler, and the returned value is discarded.
        WxImeDictUtil.getCurrentDictInfo(true)
    }

    // Refreshes the dictionary cache off the calling thread.
    override fun handle(data: Void?, callback: IpcCallback<Void?>) {
        Logger2.info(TAG, "IPCUpdateDictCache invoke")
        // handle returns once the task is queued, before the refresh runs; the callback is not
        // used.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute { updateDictCache() }
    }
}
