/*
 * Builds one emoji-action record and hands it to ImeLogReporter.sendReport under logId. The header
 * comes from ImeLogReporter.getRequest with fuzzy time, the server clock read at call time and the
 * caller's startTs. The action decides the query type, the label, the default-recommend flag and a
 * group of panel metrics; the other fields pass caller arguments or stickerStatInfo through. The
 * panel size, ratio, byte count, offset and exposure summary hold stickerStatInfo values only for
 * wt_emoji_panel_exposure, and zero or empty text otherwise. A non-null exposureItem from the
 * caller takes precedence over stickerStatInfo's list.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import app.log.DeviceInfo
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.sticker.StickerReportItem
import com.tencent.wetype.plugin.hld.sticker.StickerStatInfo
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import app.beltalio.EmojiAction2
import app.beltalio.EmojiFailReason
import app.beltalio.EmojiInfo2
import app.beltalio.EmojiQuery
import app.beltalio.EmojiRequestType
import app.beltalio.EmojiSource

/**
 * Unlike the association report, the header clock here is not passed in but read from ServerClock
 * when the call runs.
 */
suspend fun reportEmojiActionSuspend(
    panelState: KeyboardViewState?,
    logId: String,
    action: EmojiAction2,
    realRequestId: String,
    realQuery: String,
    stickerStatInfo: StickerStatInfo,
    isPending: Boolean,
    keyboardInfo: SelfDrawKeyboardInfo?,
    recommendKey: String,
    realEnterSource: EmojiSource,
    exposureItem: List<StickerReportItem>?,
    localItem: LocalExpressionCandidate?,
    realSendId: String,
    actionContext: String,
    abTestHitInfo: String,
    itemText: String,
    itemIndex: Long,
    itemType: Int,
    realEmojiSendId: String,
    synctheticCnt: Long,
    synctheticRecallCnt: Long,
    itemCnt: Long,
    realDiyPanelSource: Int,
    realCustomEmojiDisplayWord: String,
    realCustomEmojiPictureDescribeWord: String,
    realSynthesisStatus: Long,
    userEditorScene: String,
    startTs: Long
) {
    // A null panel state gives an empty local path.
    val local = panelState?.getStateName() ?: ""

    // When localItem is null, the url field receives the text "null", because a null posIndex is
    // converted with toString.
    val item = EmojiInfo2.newBuilder()
        .setItem(
            ImeLogReporter.getRequest(
                logId, anonymousByFuseDur = true,
                serverClock = ServerClock.getServerTimeMs(),
                timeMode = ImeLogReporter.TimeMode.TIME_FUZZY,
                timestamp = startTs
            )
        )
        .setEngineVersion26(AppBuildInfo.engineVersion)
        .setPreviewUrl(WxImeDictUtil.getDictInfoJson())
        .setTitle(DeviceInfo.getInfo())
        .setKeyboardType(ImeLogReporter.getSceneConfig())
        .setAction(action)
        .setDescription(realRequestId)
        .setTag(realQuery)
        .setQueryType(
            when (action) {
                // Association exposure and click take the query status already recorded in
                // stickerStatInfo and ignore isPending and keyboardInfo.
                EmojiAction2.wt_emoji_association_exposure, EmojiAction2.wt_emoji_association_click -> EmojiQuery.forNumber(
                    stickerStatInfo.queryStatus
                )

                else -> if (isPending || EmojiSource.forNumber(keyboardInfo?.getEmojiSource() ?: 0) == EmojiSource.wt_emoji_source_pending)
                    // All other actions report pending when isPending is set or when the
                    // keyboard's emoji source number maps to the pending source; if keyboardInfo
                    // is null, both source and query status fall back to 0.
                    EmojiQuery.wt_emoji_query_pending
                else
                    EmojiQuery.forNumber(keyboardInfo?.getQueryStatus() ?: 0)

            }
        )
        .setRequestType(
            if (stickerStatInfo.requestType == 2) EmojiRequestType.wt_emoji_request_recommend
            else EmojiRequestType.wt_emoji_request_search
        )
        .setRank(stickerStatInfo.searchTotalTime)
        .setScore(0)
        .setHits(0)
        .setFailReason(
            when (stickerStatInfo.stickerStatus) {
                // stickerStatus 2, 3 and 5 each have their own reason; every other status, 0, 1
                // and 4 included, reports invalid.
                2 -> EmojiFailReason.wt_emoji_fail_plusoff
                3 -> EmojiFailReason.wt_emoji_fail_netfail
                5 -> EmojiFailReason.wt_emoji_fail_matchfail
                else -> EmojiFailReason.wt_emoji_fail_invalid
            }
        )
        .setLabel(
            if (action == EmojiAction2.wt_emoji_pending_exposure ||
                action == EmojiAction2.wt_emoji_association_exposure ||
                action == EmojiAction2.wt_emoji_association_click
            ) {
                // The pending exposure and the two association actions report recommendKey as it
                // is, even when it is empty.
                recommendKey
            } else {
                // Other actions fall back only when recommendKey is empty. requestType 2, the same
                // test that selects the recommend request type above, uses searchKey; any other
                // request type uses reqText.
                recommendKey.ifEmpty {
                    if (stickerStatInfo.requestType == 2) stickerStatInfo.searchKey else stickerStatInfo.reqText
                }
            }
        )
        .setSource(realEnterSource)
        .setSize(if (action == EmojiAction2.wt_emoji_panel_exposure) stickerStatInfo.spanCount.toLong() else 0)
        .setRatio(if (action == EmojiAction2.wt_emoji_panel_exposure) stickerStatInfo.colCount.toDouble() else 0.0)
        .setBytes(if (action == EmojiAction2.wt_emoji_panel_exposure) stickerStatInfo.totalNum.toLong() else 0)
        .setOffset(if (action == EmojiAction2.wt_emoji_panel_exposure) stickerStatInfo.exposureSize.toLong() else 0)
        .setPackageName(if (action == EmojiAction2.wt_emoji_panel_exposure) ImeLogReporter.formatWordSummary(
            ArrayList(
                exposureItem ?: stickerStatInfo.exposureItem
            )
        ) else "")
        .setUrl(localItem?.posIndex.toString())
        .setIconUrl(ImeLogReporter.formatStickerItem(localItem))
        .setLanguage(realSendId)
        .setAuthor(WxEngineMgr.getLastSuggestedText())
        .setLimit(
            when (action) {
                // The four panel actions report the default-recommend flag as 1 or 0, and every
                // other action reports -1.
                EmojiAction2.wt_emoji_panel_exposure, EmojiAction2.wt_emoji_panel_close, EmojiAction2.wt_emoji_panel_send, EmojiAction2.wt_emoji_panel_click -> {
                    if (stickerStatInfo.isDefaultStickerRecommend) {
                        1
                    } else {
                        0
                    }
                }

                else -> -1
            }
        )
        .setVersion(actionContext)
        .setLocalPath(local)
        .setMd5(abTestHitInfo)
        .setExtra(itemText)
        .setStartedAt(itemIndex)
        .setFlavor(itemType.toString())
        .setScene(realEmojiSendId)
        .setDurationMs(synctheticCnt)
        .setEndedAt(synctheticRecallCnt)
        .setSequence(itemCnt)
        .setCount(realDiyPanelSource.toLong())
        .setCategory(realCustomEmojiDisplayWord)
        .setSubtitle(realCustomEmojiPictureDescribeWord)
        .setTotal(realSynthesisStatus)
        .setCode(userEditorScene)

    // Sent under the same logId the header carries.
    ImeLogReporter.sendReport(logId, item)
}
