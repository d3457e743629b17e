/*
 * Sends one association candidate action as two log records: a full one through reportMediaAction,
 * keyed by reqId, sendId and the query text, and a detail one through reportMediaActionDetail,
 * keyed by the without-content ids. Both records share the same derived values. These are the
 * media type from the item source, the elapsed time and adjusted timestamp from the query
 * timestamp, the media source from the query scene, and the screen status from the candidate. They
 * also share the same AB parameter string and emptyRecommendInfo.queryStatus.
 */
package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.pb.WtBookvideo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.log.Logger2
import app.beltalio.CandidateScreenStatus
import app.beltalio.WindowExposure
import app.beltalio.WtMediaSource

suspend fun RecommendManager.reportAssociationStat(
    statData: RecommendQuery,
    action: WindowExposure,
    candidateWithExtra: CandidateWithExtra,
    reqId: String,
    sendId: String,
    candidateIndex: Int,
    reqWithoutContentId: String,
    sendWithoutContentId: String
) {
    val item = statData.item
    val itemType = getMediaType(item.source)
    Logger2.info(TAG, "reportAssociationAction itemType=${itemType}")
    val now = System.currentTimeMillis()
    // Only exposure actions carry a duration, for example query timestamp 1000 and now 4000 give
    // 3000; every other action reports 0.
    val timeCost = when (action) {
        WindowExposure.wt_media_window_exposure, WindowExposure.wt_media_association_exposure -> {
            now - statData.timestamp
        }
        else -> 0L
    }
    var timeStamp: Long =
        ImeLogReporter.truncateToHour(statData.timestamp)
    // Exposure keeps the hour-truncated value as is, while any other action adds the time since
    // the query, so truncated value T becomes T + 3000 in the example above.
    when (action) {
        WindowExposure.wt_media_window_exposure, WindowExposure.wt_media_association_exposure -> {
            // 曝光 actionTime 无偏差
        }
        else -> {
            timeStamp += (now - statData.timestamp)
        }
    }

    // 上报 sourceType
    val reportActionSource: WtMediaSource = when {
        // Exact and QuickSend scenes each get their own source; every other scene value is
        // reported as a recommend association.
        statData.scene == WtBookvideo.WBBookVideoScene.Exact -> WtMediaSource.wt_media_exact_match_association  // 精准
        statData.scene == WtBookvideo.WBBookVideoScene.QuickSend -> WtMediaSource.wt_media_quick_send_association  // 一键发送
        else -> WtMediaSource.wt_media_recommend_association  // 推荐
    }

    // isSpecial on the candidate decides between first-screen and non-first-screen status.
    val candidateScreenStatus = if (candidateWithExtra.isSpecial) {
        CandidateScreenStatus.wt_stat_candidate_screen_status_first
    } else {
        CandidateScreenStatus.wt_stat_candidate_screen_status_non_first
    }
    // Read once so both records carry the same AB parameter string.
    val abParamStr = ImeLogReportMgr.getAbTestParam()
    ImeLogReporter.reportMediaAction(
        action,
        reqId,
        sendId,
        statData.reqText,
        itemType,
        item.hintText,
        candidateIndex,
        timeCost,
        timeStamp,
        item.hintText,
        reportActionSource,
        item.version,
        item.abParams,
        buildReportParams(item),
        emptyRecommendInfo.queryStatus,
        candidateScreenStatus,
        abParamStr
    )
    // The detail record uses the without-content request and send ids passed in, not the ones in
    // emptyRecommendInfo, and puts hintText in the content id position.
    ImeLogReporter.reportMediaActionDetail(
        action,
        reqWithoutContentId,
        sendWithoutContentId,
        item.hintText,
        candidateIndex,
        itemType,
        reportActionSource,
        item.version,
        item.abParams,
        item.hintText,
        buildReportParams(item),
        emptyRecommendInfo.queryStatus,
        candidateScreenStatus,
        abParamStr
    )
}
