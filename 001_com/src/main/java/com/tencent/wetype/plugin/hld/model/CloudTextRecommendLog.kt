/*
 * Builds a log line, when invoked, for a cloud text recommendation with its session id, a debug
 * dump of the candidate and its replace flag.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.textRecommend.toDebugString
import com.tencent.wxhld.info.CloudTextRecommendCandidate

internal class CloudTextRecommendLog(
    private val sessionId: Long,
    private val candidate: CloudTextRecommendCandidate?,
) : () -> String {
    /**
     * A null candidate still goes through the nullable toDebugString extension and prints
     * isReplace:null.
     */
    override fun invoke(): String =
        "OnCloudTextRecommend session_id = " + sessionId +
            ", candidate = " + candidate.toDebugString() + " isReplace:" + candidate?.needReplace
}
