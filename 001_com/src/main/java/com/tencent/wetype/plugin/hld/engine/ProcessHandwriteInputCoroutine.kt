/*
 * Forwards a batch of handwriting points for one session to WxhldApi, unchanged and in array
 * order.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.HandWritePoint

internal suspend fun ProcessHandwriteInputCoroutine(sessionId: Long, points: Array<HandWritePoint>) {
    WxhldApi.process_handwrite_input(sessionId, points)
}
