/*
 * A String-returning callback that assembles the log text anew on each invocation rather than at
 * construction.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult

internal class ResourceDisplayKeyLog(
    private val resourceDisplayResult: TextRecommendResourceDisplayResult?,
    private val resourceDisplaySearchKey: String,
    private val resourceDisplayRequest: RequestContainer<TextRecommendResourceDisplayResult>?,
) : () -> String {
    override fun invoke(): String {
        // Logs only the search key's length and whether the request is null, not their content;
        // for example, key "abc" with no request gives "resourceDisplaySearchKey:3,
        // resourceDisplayRequest:true".
        return "refreshFromTextRecommend resourceDisplayResult = $resourceDisplayResult, resourceDisplaySearchKey:${resourceDisplaySearchKey.length}, resourceDisplayRequest:${resourceDisplayRequest == null}"
    }
}
