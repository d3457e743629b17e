package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import app.beltalio.WindowExposure

/**
 * Forwards to reportAssociationStat with the request and send ids held in emptyRecommendInfo.
 */
suspend fun RecommendManager.reportAssociationSend(
    query: RecommendQuery,
    action: WindowExposure,
    candidateIndex: Int,
    candidateWithExtra: CandidateWithExtra
) {
    // 带上当前推荐信息一起上报
    reportAssociationStat(
        query, action, candidateWithExtra,
        emptyRecommendInfo.reqId,
        emptyRecommendInfo.sendId,
        candidateIndex,
        emptyRecommendInfo.reqIdWithoutContent,
        emptyRecommendInfo.sendIdWithoutContent
    )
}
