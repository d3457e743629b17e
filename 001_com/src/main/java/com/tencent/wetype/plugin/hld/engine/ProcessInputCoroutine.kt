/*
 * Forwards a session's input string plus auxiliary bytes to WxhldApi input processing.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal suspend fun ProcessInputCoroutine(sessionId: Long, input: String, auxiliaryData: ByteArray) {
    WxhldApi.process_input(sessionId, input, auxiliaryData)
}
