/*
 * Builds a one-line log text for a cloud general search as a function object, so the string is
 * only built when invoked.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.CloudGeneralSearchParam

internal class CloudSearchLogMessage(
    private val param: CloudGeneralSearchParam,
    private val reqId: Int
) : () -> String {
    override fun invoke(): String {
        // For text "hi", type 1, scene 2, limit 5, reqId 7 and recentId 9 this gives "search:hi
        // cloudGeneralSearchType:1 scene:2 candidateLimit:5 reqId:7, recentId:9".
        return "search:${param.text} " +
                "cloudGeneralSearchType:${param.cloudGeneralSearchType} " +
                "scene:${param.scene} " +
                "candidateLimit:${param.candidateLimit} " +
                "reqId:${reqId}, " +
                "recentId:${param.textRecommendParam.recentId}"
    }
}
