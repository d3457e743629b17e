package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.TextAroundCursor

/**
 * EngineCallImpl.setTextAroundCursor 适配层。
 *
 * @param sessionId 会话 id
 * @param textAroundCursor 光标前后文本
 * @param reason 设置原因
 */
internal class SetTextAroundCursorCall(
    private val sessionId: Long,
    private val textAroundCursor: TextAroundCursor,
    private val reason: Int,
) {
    /**
     * 调用 native [WxhldApi.set_text_around_cursor]
     */
    suspend operator fun invoke() {
        // The reason code is passed through unchanged. This layer neither checks nor maps it
        // before the native call.
        WxhldApi.set_text_around_cursor(sessionId, textAroundCursor, reason)
    }
}
