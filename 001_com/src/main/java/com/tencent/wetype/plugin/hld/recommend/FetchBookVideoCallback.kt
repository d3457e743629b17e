/*
 * Files a fetched request's content and type code under its id in
 * RecommendManager.pendingRequests, then arms the timeout if postCloudSearch is set.
 */
package com.tencent.wetype.plugin.hld.recommend

import app.log.Logger2 as Logger
import kotlin.jvm.functions.Function1

/**
 * Callback for BookVideo fetch result (stores request in pendingRequests).
 */
internal class FetchBookVideoCallback(
    private val quickSend: Boolean,
    private val reqContent: RecommendSearchContent,
    private val postCloudSearch: Boolean
) : Function1<Int, Unit> {
  override fun invoke(reqId: Int) {
    // quickSend=true stores code 2, otherwise 1.
    val second = if (quickSend) 2 else 1
    Logger.log(RecommendManager.TAG, "fetchBookVideo reqId:$reqId, second=$second")
    RecommendManager.pendingRequests[reqId] = Pair(reqContent, second)
    if (postCloudSearch) {
      RecommendManager.dispatchTimeout(reqId)
    }
  }
}
