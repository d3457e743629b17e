package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import kotlin.jvm.functions.Function0

/**
 * Payload for debug logging when a BookVideo result hits the blacklist.
 */
internal class HandleBookVideoBlacklistLogMessage(private val result: CloudWeReadCandidate) :
  Function0<String> {
  /**
   * The key comes from buildRecommendKey, the same function addSessionBlackList uses for shownIds
   * entries.
   */
  override fun invoke(): String = "handleBookVideo blacklist contain ${buildRecommendKey(result)}"
}
