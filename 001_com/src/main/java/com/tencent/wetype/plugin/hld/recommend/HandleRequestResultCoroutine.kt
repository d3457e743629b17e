/*
 * Turns a cloud BookVideo response into a dispatch: it stops the pending search job, parses the
 * response entries, and passes RecommendManager.dispatchCloudSearchResult either nulls, when
 * parsing fails or yields no candidates, or the source-filtered candidates with the parsed scene.
 * The insert position comes from the response length, or 0 when the response is null.
 */
package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.model.parseCloudCandidates
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendBookVideoResult
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn

/**
 * Parses the cloud BookVideo response and dispatches the filtered candidates.
 */
internal fun handleRequestResult(
    imeCloudBookVideo: TextRecommendBookVideoResult?,
    reqId: Int,
    hasSelectData: Boolean
) {
  // Clears the running search job before any dispatch, on every path including failures.
  RecommendManager.searchJob?.cancel()
  RecommendManager.searchJob = null
  val searchRspInfo = imeCloudBookVideo?.search_rsp_info
  val insertPosition = imeCloudBookVideo?.length ?: 0
  RecommendManager.warn("handleRequestResult searchRspInfo=${searchRspInfo?.size}, reqId=$reqId, insertPosition=$insertPosition")
  val cloudWeReadCandidatesPair = parseCloudCandidates(searchRspInfo, hasSelectData)
  if (cloudWeReadCandidatesPair == null) {
    RecommendManager.fatal("handleRequestResult cloudWeReadCandidatesPair is null")
    RecommendManager.dispatchCloudSearchResult(reqId, null, null, insertPosition)
    return
  }

  val (cloudWeReadCandidates, pendingInfo) = cloudWeReadCandidatesPair
  if (cloudWeReadCandidates.isEmpty()) {
    RecommendManager.fatal("handleRequestResult cloudWeReadCandidates is null")
    RecommendManager.dispatchCloudSearchResult(reqId, null, null, insertPosition)
  } else {
    // Keeps sources up to 7 and the sources 9, 11, 13 and 15.
    RecommendManager.dispatchCloudSearchResult(reqId, cloudWeReadCandidates.filterNot {
      // Example: source 8 or 16 is dropped, source 15 is kept.
      it.source > 7 && it.source != 9 && it.source != 11 && it.source != 13 && it.source != 15
    }, pendingInfo.scene, insertPosition)
  }
}
