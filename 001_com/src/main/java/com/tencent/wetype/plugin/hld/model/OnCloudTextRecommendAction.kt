/*
 * Handles a cloud text-recommend reply. It stops on a null or empty reply, otherwise records the
 * reply's A/B hit info for the session and passes the converted candidate with its original text
 * to RecommendCorrectManager.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.hld.textRecommend.toRecommendCandidate
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wxhld.info.CloudTextRecommendCandidate

internal fun onCloudTextRecommend(candidate: CloudTextRecommendCandidate?, sessionId: Long) {
    // A null candidates list is treated like an empty one, so both stop here before any conversion
    // or reporting.
    if (candidate == null || candidate.candidates.isNullOrEmpty()) {
        fatal(WxEngineMgr, "OnCloudTextRecommend candidate is null")
        return
    }
    val recommendCandidate = candidate.toRecommendCandidate()
    ImeLogReportMgr.updateAbTestHitInfo(
        sessionId,
        candidate.abTestHitInfo,
        "OnCloudTextRecommend"
    )
    RecommendCorrectManager.handleTextRecommendResponse(recommendCandidate, recommendCandidate.originText)
}
