package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

/**
 * EngineCallImpl.dropLast 适配层。
 *
 * @param sessionId 会话 id
 * @param dropN 删除的数量
 * @param auxiliaryData 附加数据，可为 null
 */
internal class DropLastCall(
    private val sessionId: Long,
    private val dropN: Int,
    private val auxiliaryData: ByteArray?,
) {
    /**
     * 调用 native [WxhldApi.drop_last]
     */
    suspend operator fun invoke(): Boolean = WxhldApi.drop_last(sessionId, dropN, auxiliaryData)
}
