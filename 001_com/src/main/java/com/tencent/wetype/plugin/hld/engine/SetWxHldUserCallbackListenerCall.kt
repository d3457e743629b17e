package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

/**
 * EngineCallImpl.setWxHldUserCallbackListener 适配层。
 *
 * @param listener 用户回调，可为 null
 */
internal class SetWxHldUserCallbackListenerCall(
    private val listener: WxhldApi.WxhldUserCallbackListener?,
) {
    /**
     * 调用 [WxhldApi.getInstance] 设置用户回调
     */
    suspend operator fun invoke() {
        // A null listener is handed to SetWxhldUserCallbackListener unchanged. Nothing here
        // rejects it.
        WxhldApi.getInstance().SetWxhldUserCallbackListener(listener)
    }
}
