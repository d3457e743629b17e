/*
 * Builds, on demand, the log line for a cloud LLM search result with the session id, the
 * description and each item's text.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.describeSearchResult
import com.tencent.wxhld.info.CloudLLMSearchResult

internal class CloudLLMSearchResultMessage(
    private val sessionId: Long,
    private val results: CloudLLMSearchResult?,
) : () -> String {

    override fun invoke(): String {
        // When results is null, both the description and the joined text print as null.
        return "OnCloudLLMSearchResult session_id:" + sessionId + ", results:" + results?.describeSearchResult() +
            ", text:" + results?.results?.joinToString(", ", transform = CloudLLMResultItemToText)
    }
}
