/*
 * Formats only the type code of a pending request value into a log line, leaving its content out.
 */
package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function0

/** Log message for the onCloudWeReadSearchResult value. */
internal class SearchResultLogMessage(private val value: Pair<RecommendSearchContent, Int>) :
  Function0<String> {
  override fun invoke(): String = "onCloudWeReadSearchResult: value:${value.second}"
}
