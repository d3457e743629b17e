package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.CloudLLMSearchParam

/**
 * EngineCallImpl.cloudLlmSearch 适配层。
 *
 * @param sessionId 会话 id
 * @param param 云侧 LLM 请求参数
 */
internal class CloudLlmSearchCall(
    private val sessionId: Long,
    private val param: CloudLLMSearchParam,
) {
    /**
     * 调用 native [WxhldApi.cloud_llm_search]
     *
     * @return native 返回的结果值
     */
    suspend operator fun invoke(): Int = WxhldApi.cloud_llm_search(sessionId, param)
}
