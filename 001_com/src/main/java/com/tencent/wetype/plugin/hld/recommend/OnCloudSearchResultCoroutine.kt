/*
 * Wraps a cloud result into a RecommendRequest and routes it by the pending type code: 1 or 4 to
 * onQuickBookVideo, 2 to onRecommendBookVideo.
 */
package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.pb.WtBookvideo
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/**
 * Receives cloud search results and dispatches based on search type.
 */
internal fun onCloudWeReadSearchResult(
    value: Pair<RecommendSearchContent, Int>,
    reqId: Int,
    cloudWeReadCandidate: List<CloudWeReadCandidate>?,
    scene: WtBookvideo.WBBookVideoScene?,
    insertPosition: Int
) {
  // Null candidates become an empty list; a null scene falls back to forNumber of the type code.
  val bookVideo = RecommendRequest(
      value.first,
      reqId,
      cloudWeReadCandidate ?: emptyList(),
      scene ?: WtBookvideo.WBBookVideoScene.forNumber(value.second),
      insertPosition
  )
  RecommendManager.emptyRecommendInfo.initInfo()
  // Any other code dispatches nothing.
  when(value.second) {
    1, 4 -> {
      RecommendManager.onQuickBookVideo(bookVideo)
    }
    2 -> {
      RecommendManager.onRecommendBookVideo(bookVideo)
    }
  }
}
