/*
 * Sends one action on a recommendation card as a full record and a detail record. Duration and
 * timestamp come from exposeStartTime, and only wt_media_card_exposure reports a nonzero duration.
 * The media source comes from the scene argument. Cards with source 100 skip the full record and
 * report only the detail record, with a content id built from the game item's titles. Other cards
 * use the media type followed by the item id in both records. Send ids and query status come from
 * emptyRecommendInfo, and screen status is passed as null.
 */
package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.Logger2
import app.beltalio.ExtraInfo
import app.beltalio.WindowExposure
import app.beltalio.WriteMediaType

suspend fun RecommendManager.reportCardAction(
    resultItemInfo: CloudWeReadCandidate,
    action: WindowExposure,
    exposeStartTime: Long,
    scene: Int,
    reqId: String,
    reqText: String,
    index: Int,
    reqWithoutContentId: String,
    gameActionText: ExtraInfo?
) {
    val itemType: WriteMediaType = getMediaType(resultItemInfo.source)
    val now = System.currentTimeMillis()
    // 卡片曝光时传递曝光时长，其余传递 0
    val timeCost = when (action) {
        WindowExposure.wt_media_card_exposure -> {
            now - exposeStartTime
        }
        else -> 0L
    }
    // Non-exposure actions get the time since exposeStartTime added, so an exposure at 1000 acted
    // on at 6000 adds 5000 to the truncated value.
    var timeStamp: Long =
        ImeLogReporter.truncateToHour(exposeStartTime)
    when (action) {
        WindowExposure.wt_media_card_exposure -> {
            // 曝光 actionTime 无偏差
        }
        else -> {
            timeStamp += (now - exposeStartTime)
        }
    }

    // The source follows the scene argument; lastRecord's scene only appears in the log line
    // below.
    val reportActionSource = mediaSourceOf(scene)

    val abTestParam = ImeLogReportMgr.getAbTestParam()
    Logger2.info(
        TAG,
        "reportCardAction itemType=" + itemType + ", scene=" + scene + ", action=" + action + "，statData.scene=" + lastRecord?.scene + ", reportActionSource=" + reportActionSource
    )
    // source 为 100 时为游戏卡片，使用游戏信息作为 contentId
    if (resultItemInfo.source != 100) {
        // Only non-game cards reach this full record, and its content id matches the one computed
        // below for that case.
        ImeLogReporter.reportMediaAction(
            action,
            reqId,
            emptyRecommendInfo.sendId,
            reqText,
            itemType,
            itemType.toString() + resultItemInfo.id,
            index,
            timeCost,
            timeStamp,
            resultItemInfo.hintText,
            reportActionSource,
            resultItemInfo.version,
            resultItemInfo.abParams,
            buildReportParams(resultItemInfo),
            emptyRecommendInfo.queryStatus,
            null,
            abTestParam
        )
    }
    // For game cards, a missing game item, mini program info or password info becomes an empty
    // string before both titles go to WxElroDex.chooseNonEmpty. Otherwise a type whose string is
    // "X" and id 42 give "X42".
    val contentId: String = if (resultItemInfo.source == 100) {
        val gameItem = resultItemInfo.gameItem
        val miniAppName = gameItem?.miniProgInfo?.title ?: ""
        val miniPasswordName = gameItem?.passwordInfo?.title ?: ""
        WxElroDex.chooseNonEmpty(miniAppName, miniPasswordName)
    } else {
        itemType.toString() + resultItemInfo.id
    }
    // The detail record is sent for every card and is the only one that carries gameActionText.
    ImeLogReporter.reportMediaActionDetail(
        action,
        reqWithoutContentId,
        emptyRecommendInfo.sendIdWithoutContent,
        contentId,
        index,
        itemType,
        reportActionSource,
        resultItemInfo.version,
        resultItemInfo.abParams,
        resultItemInfo.hintText,
        buildReportParams(resultItemInfo),
        emptyRecommendInfo.queryStatus,
        null,
        abTestParam,
        gameActionText
    )
}
