package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import app.beltalio.WindowExposure

/**
 * Forwards to reportAssociationCore with the items, request content, position and scene held in
 * emptyRecommendInfo.
 */
suspend fun RecommendManager.reportAssociationSend(
    query: RecommendQuery,
    action: WindowExposure,
    candidateIndex: Int,
    candidateWithExtra: CandidateWithExtra
) {
    // 带上当前推荐信息一起上报
    reportAssociationCore(
        query, action,
        emptyRecommendInfo.items,
        emptyRecommendInfo.reqContent,
        emptyRecommendInfo.position,
        emptyRecommendInfo.scene,
        candidateIndex, candidateWithExtra
    )
}
