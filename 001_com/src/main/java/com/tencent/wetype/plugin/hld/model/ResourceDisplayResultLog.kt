/*
 * A callback that builds a debug log line on each call, showing the result's toDebugString output,
 * the search key's length and whether the request is missing.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult

internal class ResourceDisplayResultLog(
    private val resourceDisplayResult: TextRecommendResourceDisplayResult?,
    private val resourceDisplaySearchKey: String,
    private val resourceDisplayRequest: RequestContainer<TextRecommendResourceDisplayResult>?,
) : () -> String {
    override fun invoke(): String {
        // The safe call makes a null result print as "resourceDisplayResult = null" instead of
        // throwing; the key itself never appears, only its length.
        return "refreshFromTextRecommend resourceDisplayResult = ${resourceDisplayResult?.toDebugString()}, resourceDisplaySearchKey:${resourceDisplaySearchKey.length}, resourceDisplayRequest:${resourceDisplayRequest == null}"
    }
}
