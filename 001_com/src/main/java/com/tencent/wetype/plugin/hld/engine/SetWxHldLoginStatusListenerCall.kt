package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

/**
 * EngineCallImpl.setWxHldLoginStatusListener 适配层。
 *
 * @param listener 登录态回调，可为 null
 */
internal class SetWxHldLoginStatusListenerCall(
    private val listener: WxhldApi.WxhldLoginStatusListener?,
) {
    /**
     * 调用 [WxhldApi.getInstance] 设置登录态回调
     */
    suspend operator fun invoke() {
        // Null is handed to SetWxhldLoginStatusListener as is. This layer does not filter it.
        WxhldApi.getInstance().SetWxhldLoginStatusListener(listener)
    }
}
