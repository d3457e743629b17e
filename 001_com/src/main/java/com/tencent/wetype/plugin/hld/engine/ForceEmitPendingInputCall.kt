package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

/**
 * EngineCallImpl.forceEmitPendingInput 适配层。
 *
 * @param sessionId 会话 id
 * @param suffix 上屏内容后追加的字串
 * @param onlySelection 是否只上屏选中内容
 */
internal class ForceEmitPendingInputCall(
    private val sessionId: Long,
    private val suffix: String,
    private val onlySelection: Boolean,
) {
    /**
     * 调用 native [WxhldApi.force_emit_pending_input]
     */
    suspend operator fun invoke() {
        // suffix and onlySelection are forwarded unchanged. An empty suffix gets no special
        // handling here.
        WxhldApi.force_emit_pending_input(sessionId, suffix, onlySelection)
    }
}
