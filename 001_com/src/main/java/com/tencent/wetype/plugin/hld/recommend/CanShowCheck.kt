/*
 * Answers whether a scene's model may be shown: it refuses only when the recommend scene's stored
 * request content is non-empty and differs from freshly built real-time search params.
 */
package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function1

/** Checks whether the model of the given scene may be shown. */
internal object CanShowCheck : Function1<Int, Boolean> {
  override fun invoke(openScene: Int): Boolean {
    var canShowNew = true
    // With no model for openScene the check is skipped and the result stays true.
    RecommendManager.getBookVideoModel(openScene)?.also {
      val realTimeModel = RecommendManager.getBookVideoModel(RecommendManager.recommendScene)
      val realTimeSearchContent = realTimeModel?.reqContent
      val needExtra = realTimeModel != null && realTimeSearchContent != null &&
          !realTimeSearchContent.isEmpty()
      if (needExtra) {
        val realTimeContent = RecommendManager.buildSearchParams(true)
        val historySearchContent = RecommendManager.getBookVideoModel(RecommendManager.recommendScene)?.reqContent
        if (realTimeContent != historySearchContent) {
          //本地搜索词不一致，需等待
          canShowNew = false
        }
      }
    }
    return canShowNew
  }
}
