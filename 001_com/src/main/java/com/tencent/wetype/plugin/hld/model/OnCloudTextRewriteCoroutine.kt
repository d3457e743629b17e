/*
 * Handles a cloud text-rewrite result: records its abTestHitInfo for the session, converts it with
 * toRewriteCandidate, and passes it to RecommendCorrectManager.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.inspiration.toRewriteCandidate
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wxhld.info.CloudTextRewriteCandidate

fun onCloudTextRewriteCoroutine(candidate: CloudTextRewriteCandidate?, sessionId: Long) {
    // A null candidate, or empty or blank origin text, ends processing before anything is
    // reported.
    candidate ?: return
    if (candidate.origin_text.isNullOrBlank()) {
        return
    }

    ImeLogReportMgr.updateAbTestHitInfo(
        sessionId,
        candidate.abTestHitInfo,
        "OnCloudTextRewrite"
    )

    val mode = candidate.toRewriteCandidate()
    val originText = mode.origin_text.orEmpty()

    RecommendCorrectManager.handleRewriteResponse(mode, originText)
}
