package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.SessionConfig

/**
 * EngineCallImpl.createSession 适配层。
 *
 * @param sessionConfig 会话配置
 */
internal class CreateSessionCall(
    private val sessionConfig: SessionConfig,
) {
    /**
     * 调用 [WxhldApi.create_session]
     *
     * @return 引擎会话 id
     */
    suspend operator fun invoke(): Long = WxhldApi.create_session(sessionConfig)
}
