package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

/**
 * EngineCallImpl.destroySession 适配层。
 *
 * @param sessionId 会话 id
 */
internal class DestroySessionCall(
    private val sessionId: Long,
) {
    /**
     * 调用 [WxhldApi.destroy_session]
     */
    suspend operator fun invoke(): Boolean = WxhldApi.destroy_session(sessionId)
}
