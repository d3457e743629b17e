package com.tencent.wetype.plugin.hld.recommend

import kotlinx.coroutines.delay

/**
 * Delays and times out the request if no response arrived.
 */
internal suspend fun handleTimeOut(reqId: Int) {
  // 5 * 1000 = 5000 ms; cancelling the coroutine during the delay skips the null result.
  delay(5 * 1000)
  RecommendManager.onTextRecommend(null, reqId, false)
}
