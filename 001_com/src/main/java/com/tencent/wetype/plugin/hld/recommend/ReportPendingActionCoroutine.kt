/*
 * Sends two media-action reports for one pending association candidate. The first carries the
 * request and send ids that include the typed text; the detail report carries the ids without
 * content. Timings come from the exposure start time and the current clock. Screen status is first
 * or non-first depending on whether the candidate is special.
 */
package com.tencent.wetype.plugin.hld.recommend

import app.log.Logger2
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.keyboard.model.report.EmojiLogUtils
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.CandidateScreenStatus
import app.beltalio.WindowExposure
import app.beltalio.WtMediaSource

/**
 * 协程上报pending动作
 * @param action 上报动作
 * @param recommendInfo 智能推荐信息
 * @param query 输入内容
 * @param recommendType 推荐类型
 * @param exposeStartTime 曝光开始时间
 * @param candidateWithExtra 候选词信息
 * @param candidateIndex 候选词索引
 */
internal fun reportPendingAction(
    action: WindowExposure,
    recommendInfo: SmartRecommendInfo,
    query: String,
    recommendType: Int,
    exposeStartTime: Long,
    candidateWithExtra: CandidateWithExtra,
    candidateIndex: Int,
) {
    Logger2.log(RecommendManager.TAG, "reportPendingAction action=$action, recommendInfo=$recommendInfo" +
            ", query=$query, recommendType=$recommendType, exposeStartTime=$exposeStartTime")
    val mediaType = RecommendManager.getMediaType(recommendType)
    val currentTime = System.currentTimeMillis()
    // Availability time is the elapsed exposure only for a pending-exposure action; for example,
    // start 1000 and now 4000 give 3000. Any other action gives 0.
    val totalAvailabilityTime = if (action == WindowExposure.wt_media_pending_exposure) currentTime - exposeStartTime else 0L
    // Begins from ImeLogReporter.truncateToHour of the start time. For any action other than
    // pending exposure, the elapsed time is added, so start 1000 and now 4000 add 3000.
    var totalExposureTime = ImeLogReporter.truncateToHour(exposeStartTime)
    if (action != WindowExposure.wt_media_pending_exposure) {
        totalExposureTime += currentTime - exposeStartTime
    }
    val source = WtMediaSource.wt_media_pending_association
    val isAssociationCandidate = if (candidateWithExtra.isSpecial()) CandidateScreenStatus.wt_stat_candidate_screen_status_first else CandidateScreenStatus.wt_stat_candidate_screen_status_non_first
    val smartInfo = EmojiLogUtils.getAbTestParam()
    ImeLogReporter.reportMediaAction(
        action,
        recommendInfo.reqId,
        recommendInfo.sendId,
        query,
        mediaType,
        query,
        candidateIndex,
        totalAvailabilityTime,
        totalExposureTime,
        query,
        source,
        0,
        "",
        "",
        1,
        isAssociationCandidate,
        smartInfo
    )

    ImeLogReporter.reportMediaActionDetail(
        action,
        recommendInfo.reqIdWithoutContent,
        recommendInfo.sendIdWithoutContent,
        query,
        candidateIndex,
        mediaType,
        source,
        0,
        "",
        query,
        "",
        1,
        isAssociationCandidate,
        smartInfo,
    )
}
