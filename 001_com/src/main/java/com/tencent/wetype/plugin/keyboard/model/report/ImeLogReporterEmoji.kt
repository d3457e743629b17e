/*
 * Formats sticker lists and sends the emoji panel, sticker and recommendation-panel records. Most
 * public functions map their own parameters onto the private emojiRecord. emojiRecord works out
 * the pending flag and the enter source, then launches reportEmojiActionSuspend with the fields of
 * a StickerStatInfo. reportEmojiSend and reportSelfDrawStat instead launch an
 * EmojiItemReportSuspend, using S11EmojiKeyboard's default state when no keyboard info is given.
 * reportPanel builds an ImeStatsEvent itself. Several callers fold extra values into actionContext
 * or describeWord as "&"-joined key=value pairs. A caller that passes no A/B string gets
 * emojiRecord's default from ImeLogReportMgr.getAbTestParam, but reportEmojiStat's own default is
 * an empty string.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.EmojiAction2
import app.beltalio.EmojiSource
import app.beltalio.WindowExposure
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardInfo
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.sticker.StickerReportItem
import com.tencent.wetype.plugin.hld.sticker.StickerStatInfo
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.ime.view.KeyboardViewState

/*
 * The emoji panel, sticker and recommendation panel records of ImeLogReporter. They take the emoji
 * keyboard's state types, so they stand apart from the object and its other callers.
 */

/** Stickers shown, as "id#type#index#source#category" entries joined with ";". */
fun ImeLogReporter.formatWordSummary(items: List<StickerReportItem>): String =
    items.joinToString(";") { "${it.id}#${it.stickerType}#${it.index}#${it.request_source}#${it.category}" }

/** One sticker as "id#type#source"; empty when there is none. */
fun ImeLogReporter.formatStickerItem(item: LocalExpressionCandidate?): String =
    if (item == null) "" else "${item.id}#${item.stickerType}#${item.globalSource}"

/**
 * True only for the four pending exposure and click actions. emojiRecord passes the result on as
 * the record's pending flag.
 */
private fun isPendingAction(action: EmojiAction2): Boolean = when (action) {
    EmojiAction2.wt_emoji_pending_exposure, EmojiAction2.wt_emoji_pending_click,
    EmojiAction2.wt_emoji_pending_emoji_exposure, EmojiAction2.wt_emoji_pending_emoji_click -> true
    else -> false
}

/**
 * One emoji record built from the sticker stats: [query] and [recommendKey] as the caller gives
 * them, the counts and the custom-emoji words in the trailing fields.
 */
private fun ImeLogReporter.emojiRecord(
    logId: String,
    action: EmojiAction2,
    statInfo: StickerStatInfo,
    keyboardInfo: SelfDrawKeyboardInfo?,
    panelState: KeyboardViewState? = null,
    query: String = "",
    recommendKey: String = "",
    exposureItem: List<StickerReportItem>? = null,
    localItem: LocalExpressionCandidate? = null,
    actionContext: String = "",
    abTestHitInfo: String = ImeLogReportMgr.getAbTestParam(),
    itemText: String = "",
    itemIndex: Long = (localItem?.posIndex ?: -1).toLong(),
    itemType: Int = 0,
    recallCount: Long = 0L,
    patchRecallCount: Long = 0L,
    itemCount: Long = 0L,
    displayWord: String = "",
    describeWord: String = "",
    userEditorScene: String = "",
) {
    // emojiRecord's defaults are evaluated in parameter order, so itemIndex can fall back to
    // localItem's posIndex, or to -1 without a candidate. reportEmojiAction overrides this with
    // selectIndex when that is 0 or more: selectIndex 3 sends 3, while selectIndex -1 with
    // posIndex 5 sends 5.
    val isPending = isPendingAction(action)
    // forNumber yields null for a number with no matching constant, so an unknown
    // statInfo.enterSource is reported as wt_emoji_source_invalid instead of failing.
    val enterSource = EmojiSource.forNumber(statInfo.enterSource) ?: EmojiSource.wt_emoji_source_invalid
    // The arguments are positional and many share the types String or Long, so swapping two of
    // them still compiles but fills the wrong fields. The synthesis status goes out as 1 or 0. In
    // reportEmojiAction, with recentId null, ip type -1, from 0 and result type 0, describeWord
    // reads recent=-1&ip_type=-1&from=0&result_type=0. An isDynamic call with an empty
    // actionContext sends just &is_dynamic=1.
    launchReport { timestamp ->
        reportEmojiActionSuspend(
            panelState, logId, action, statInfo.reqId, query, statInfo, isPending, keyboardInfo, recommendKey,
            enterSource, exposureItem, localItem, statInfo.sendId, actionContext, abTestHitInfo, itemText, itemIndex,
            itemType, statInfo.emoji_send_id, recallCount, patchRecallCount, itemCount,
            statInfo.customPanelEnterSource, displayWord, describeWord,
            if (statInfo.emojiSynthesisStatus) 1L else 0L, userEditorScene, timestamp
        )
    }
}

/** An emoji panel or pending-emoji action, without the texts around it. */
fun ImeLogReporter.reportEmojiAction(
    action: EmojiAction2,
    statInfo: StickerStatInfo?,
    keyboardInfo: SelfDrawKeyboardInfo?,
    isDynamic: Boolean = false,
    queryStr: String = "",
    expressionStr: String = "",
    actionContext: String = "",
    stateType: KeyboardViewState? = null,
    fromExpressionType: Int = 0,
    bubbleText: String = "",
    queryResultType: Int = 0,
    supportQuery: String = "",
    recentId: Int? = null,
    expType: Int = 0,
    intellectualPropertyType: Long = -1L,
    expressionRecallCount: Long = 0L,
    expressionPatchRecallCount: Long = 0L,
    panelExposureItemCount: Long = 0L,
    localCandidate: LocalExpressionCandidate? = null,
    selectIndex: Int = -1,
    sceneId: String = "",
) = emojiRecord(
    "wt_stat_emoji_user_action_report", action, statInfo ?: StickerStateManager.getStatInfo(), keyboardInfo, stateType,
    query = queryStr,
    recommendKey = expressionStr,
    localItem = localCandidate,
    actionContext = if (isDynamic) "$actionContext&is_dynamic=1" else actionContext,
    itemText = bubbleText,
    itemIndex = if (selectIndex >= 0) selectIndex.toLong() else (localCandidate?.posIndex ?: -1).toLong(),
    itemType = expType,
    recallCount = expressionRecallCount,
    patchRecallCount = expressionPatchRecallCount,
    itemCount = panelExposureItemCount,
    displayWord = supportQuery,
    describeWord = "recent=${recentId ?: -1}&ip_type=$intellectualPropertyType&from=$fromExpressionType&result_type=$queryResultType",
    userEditorScene = sceneId,
)

/** The same emoji action as a content record: the expressions, the items shown and the last send. */
fun ImeLogReporter.reportEmojiEvent(
    action: EmojiAction2,
    statInfo: StickerStatInfo,
    keyboardInfo: SelfDrawKeyboardInfo?,
    localCandidate: LocalExpressionCandidate?,
    isDynamic: Boolean = false,
    expressionStr: String = "",
    supportQuery: String = "",
    actionContext: String = "",
    stateType: KeyboardViewState? = null,
    fromExpressionType: Int = 0,
    bubbleText: String = "",
    queryResultType: Int = 0,
    intellectualPropertyType: Long = -1L,
    expressionRecallCount: Long = 0L,
    expressionPatchRecallCount: Long = 0L,
    panelExposureItemCount: Long = 0L,
    lastSendQuery: String? = null,
    lastSendIp: String? = null,
    exposureItems: List<StickerReportItem>? = null,
) = emojiRecord(
    "wt_stat_emoji_content_report", action, statInfo, keyboardInfo, stateType,
    query = supportQuery,
    recommendKey = expressionStr,
    exposureItem = exposureItems,
    localItem = localCandidate,
    actionContext = if (isDynamic) "$actionContext&is_dynamic=1" else actionContext,
    itemText = bubbleText,
    recallCount = expressionRecallCount,
    patchRecallCount = expressionPatchRecallCount,
    itemCount = panelExposureItemCount,
    displayWord = lastSendQuery.orEmpty(),
    describeWord = "last_ip=${lastSendIp.orEmpty()}&ip_type=$intellectualPropertyType&from=$fromExpressionType&result_type=$queryResultType",
)

/** A sticker sent from the panel: the item itself and the query it answered. */
fun ImeLogReporter.reportEmojiSend(
    action: EmojiAction2,
    keyboardInfo: SelfDrawKeyboardInfo?,
    statInfo: StickerStatInfo,
    localCandidate: LocalExpressionCandidate,
    reqText: String,
    fromExpressionType: Int,
    emotionQueryStr: String,
) = launchReport(EmojiItemReportSuspend(
    "wt_stat_emoji_item_report", action, statInfo, reqText, keyboardInfo ?: S11EmojiKeyboard.getDefaultState(),
    localCandidate, ImeLogReportMgr.getAbTestParam(), emotionQueryStr, "from=$fromExpressionType",
    statInfo.lastCustomEmojiQueryForClose, statInfo.lastCustomEmojiIPForClose,
    if (statInfo.emojiSynthesisStatus) 1L else 0L, ""
))

/** One sticker shown in the panel, with the keyword it was recommended for. */
fun ImeLogReporter.reportSelfDrawStat(
    action: EmojiAction2,
    keyboardInfo: SelfDrawKeyboardInfo?,
    statInfo: StickerStatInfo,
    item: LocalExpressionCandidate,
    reqText: String,
    abTestParam: String,
    recommendKeyword: String,
) = launchReport(EmojiItemReportSuspend(
    "wt_stat_emoji_item_report", action, statInfo, reqText, keyboardInfo ?: S11EmojiKeyboard.getDefaultState(),
    item, abTestParam, item.text, recommendKeyword, null, null, if (statInfo.emojiSynthesisStatus) 1L else 0L, ""
))

/** The emoji panel's common record; [needAddTextStatus] says whether the text hint was offered. */
fun ImeLogReporter.reportEmojiStat(
    action: EmojiAction2,
    sdInfo: StickerStatInfo,
    defaultState: SelfDrawKeyboardInfo?,
    needAddTextStatus: Boolean? = null,
    abTestParam: String = "",
) = emojiRecord(
    "wt_stat_emoji_panel_report", action, sdInfo, defaultState,
    query = sdInfo.forStickerStateReport(),
    abTestHitInfo = abTestParam,
    actionContext = when (needAddTextStatus) {
        // A true status goes into the action context as add_text=1.
        true -> "add_text=1"
        false -> "add_text=0"
        // A null status leaves the action context empty, so a panel record where the hint question
        // does not apply has no add_text key at all, rather than add_text=0.
        null -> ""
    },
)

/** The sticker panel's record: the sticker state, the keyword and the items shown. */
fun ImeLogReporter.reportStickerStat(
    action: EmojiAction2,
    sdInfo: StickerStatInfo,
    defaultState: SelfDrawKeyboardInfo?,
    stickerInfo: String? = null,
    superRecId: String = "",
    keywordMd5: String = "",
    abTestParam: String = ImeLogReportMgr.getAbTestParam(),
    exposureItem: List<StickerReportItem>? = null,
    txt: String = "",
    actionItemType: Int = 0,
    fitToEditor: KeyboardViewState? = null,
) = emojiRecord(
    "wt_stat_sticker_user_action_report", action, sdInfo, defaultState, fitToEditor,
    query = stickerInfo ?: sdInfo.forStickerStateReport(),
    recommendKey = superRecId,
    exposureItem = exposureItem,
    abTestHitInfo = abTestParam,
    itemText = txt,
    itemType = actionItemType,
    displayWord = keywordMd5,
)

/** A sticker recommended while typing; the keyword is sent only when it is not secret. */
fun ImeLogReporter.reportStickerItemStat(
    action: EmojiAction2,
    statInfo: StickerStatInfo,
    keyboardInfo: SelfDrawKeyboardInfo?,
    secretQuery: Boolean,
    superRecId: String,
    secretKeyWord: String,
    abTestHitInfo: String,
    txt: String,
    actionItemType: Int,
    textRecomResultId: String,
) = emojiRecord(
    "wt_stat_sticker_association_report", action, statInfo, keyboardInfo,
    query = if (secretQuery) "" else secretKeyWord,
    recommendKey = superRecId,
    abTestHitInfo = abTestHitInfo,
    itemText = txt,
    itemType = actionItemType,
    displayWord = textRecomResultId,
)

/** A sticker search: the state it ran in and the word searched. */
fun ImeLogReporter.reportStickerSearchStat(
    action: EmojiAction2,
    statInfo: StickerStatInfo,
    defaultState: SelfDrawKeyboardInfo?,
    action_status2: String,
    searchWord: String?,
    fitToEditor: KeyboardViewState?,
    imeAbtestHitInfo: String,
) = emojiRecord(
    "wt_stat_sticker_search_report", action, statInfo, defaultState, fitToEditor,
    query = action_status2,
    recommendKey = searchWord.orEmpty(),
    abTestHitInfo = imeAbtestHitInfo,
)

/** The recommendation panel shown or used: its type, scene, ranking, the position clicked. */
fun ImeLogReporter.reportPanel(
    action: WindowExposure,
    subType: String?,
    scene: String?,
    rankType: String?,
    clickPosition: Int,
    panelState: KeyboardViewState,
    manualOpen: Boolean,
) {
    // The same id is given to getRequest and to sendReport. Null subType, rankType and scene go
    // out as empty strings, and the panel state's name goes into the query text.
    val logId = "wt_stat_media_panel_report"
    // clickPosition 2 with manualOpen true gives the input scheme index=2&manual=1. The A/B string
    // is read from ImeLogReportMgr when the block runs; it is not a parameter.
    launchReport { timestamp ->
        sendReport(logId, app.beltalio.ImeStatsEvent.newBuilder()
            .setDevice(getRequest(logId, timestamp = timestamp))
            .setKeyboardType(getSceneConfig())
            .setWindowExposure(action)
            .setPageName(subType.orEmpty())
            .setPageTitle(rankType.orEmpty())
            .setMediaTitle(scene.orEmpty())
            .setInputScheme("index=$clickPosition&manual=${if (manualOpen) 1 else 0}")
            .setQueryText(panelState.getStateName())
            .setExtraData(ImeLogReportMgr.getAbTestParam()))
    }
}
