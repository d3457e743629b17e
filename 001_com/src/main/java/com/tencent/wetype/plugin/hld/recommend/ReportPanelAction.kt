/*
 * Reports an action on the recommendation panel. Null request ids and text are first turned into
 * empty strings. On panel exposure, the current recommendation is recorded for the scene before
 * any reporting. Both records use the panel state's name as content, UNRECOGNIZED as media type,
 * and zero index. Version, AB params and report params come from lastRecord's item when present.
 * Game panels send only the detail record.
 */
package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import app.log.Logger2
import app.beltalio.WindowExposure
import app.beltalio.WriteMediaType
import app.beltalio.WtMediaSource

/**
 * 面板行为上报
 */
suspend fun RecommendManager.reportPanelAction(
    reqId: String?,
    reqWithoutContentId: String?,
    reqText: String?,
    action: WindowExposure,
    scene: Int,
    panelState: KeyboardViewState,
    isGame: Boolean
) {
    var reqId = reqId
    var reqText = reqText
    var reqWithoutContentId = reqWithoutContentId
    // Local copies shadow the nullable parameters so the reporter calls below always receive
    // non-null strings.
    reqId = if (reqId == null) "" else reqId
    reqWithoutContentId = if (reqWithoutContentId == null) "" else reqWithoutContentId
    reqText = if (reqText == null) "" else reqText
    // 面板曝光时按场景加载模型
    if (action === WindowExposure.wt_media_panel_exposure) {
        Logger2.debug(TAG, "reportPanelAction $scene")
        // This runs before lastRecord is read further down.
        recordCurrentRecommend(scene)
    }

    val panelTypeAction: WtMediaSource =
        mediaSourceOf(scene)
    // The state name fills both the content id and text positions of each record.
    val contentText = panelState.getStateName()
    val abTestParam = ImeLogReportMgr.getAbTestParam()
    val mediaType = WriteMediaType.UNRECOGNIZED
    // Taken from lastRecord's item when there is one, otherwise 0 or an empty string.
    val version: Int = lastRecord?.item?.version ?: 0
    val abParams = lastRecord?.item?.abParams ?: ""
    // Report params are built only when lastRecord has an item, otherwise an empty string is sent.
    val reportParams = lastRecord?.item?.let { buildReportParams(it) } ?: ""

    if (!isGame) {
        // The full record also passes zero duration and zero timestamp, unlike card and
        // association actions.
        ImeLogReporter.reportMediaAction(
            action, reqId,
            emptyRecommendInfo.sendId,
            reqText,
            mediaType,
            contentText,
            0,
            0,
            0,
            contentText,
            panelTypeAction,
            version,
            abParams,
            reportParams,
            emptyRecommendInfo.queryStatus, null, abTestParam
        )
    }
    // The detail record is sent for both game and non-game panels.
    ImeLogReporter.reportMediaActionDetail(
        action, reqWithoutContentId,
        emptyRecommendInfo.sendIdWithoutContent,
        contentText,
        0,
        mediaType,
        panelTypeAction,
        version,
        abParams,
        contentText,
        reportParams,
        emptyRecommendInfo.queryStatus, null, abTestParam
    )
}
