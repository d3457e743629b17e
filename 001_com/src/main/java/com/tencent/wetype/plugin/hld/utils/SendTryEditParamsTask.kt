package com.tencent.wetype.plugin.hld.utils

import android.os.Bundle
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.plugin.resources.WxHldService
import ipc.IpcCallback
import ipc.IpcHandler

/**
 * Runs in the keyboard process: the try-edit params (switch_tag, source_tag...) reach the keyboard
 * already showing as editor extras, so it switches the way the try-edit screen would. Nothing is
 * done when no input session is active; no result is sent.
 */
class SendTryEditParamsTask : IpcHandler<Bundle, IPCVoid>, TagProvider {
    override fun handle(data: Bundle, callback: IpcCallback<IPCVoid>?) {
        val controller = WxHldService.callbackProxy
        warn("send try edit params ${data.keySet()}, hasController=${controller != null}")
        controller?.updateExtras(data)
    }
}
