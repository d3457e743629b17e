/*
 * Formats a blacklist-hit log line naming the model's primary text, built only when the message is
 * invoked.
 */
package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function0

/** Logs session blacklist hits (primary title). */
internal class HandleBookVideoTitleLogMessage(private val bookVideoModel: RecommendRequest) :
  Function0<String> {
  override fun invoke(): String = "handleBookVideo blacklist title contain ${bookVideoModel.primaryText}"
}
