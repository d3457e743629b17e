package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

/**
 * EngineCallImpl.setWxHldEventListener 适配层。
 *
 * @param listener 事件回调，可为 null
 */
internal class SetWxHldEventListenerCall(
    private val listener: WxhldApi.WxhldEventListener?,
) {
    /**
     * 调用 [WxhldApi.getInstance] 设置事件回调
     */
    suspend operator fun invoke() {
        // A null listener is forwarded unchanged. No null check happens in this layer.
        WxhldApi.getInstance().SetWxhldEventListener(listener)
    }
}
