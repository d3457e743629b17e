/*
 * Holds the mutable state of one sticker and emoji panel session for reporting: request and send
 * ids, query text, result counts, exposure sets and candidate entry data. Construction seeds the
 * send ids from the report manager, and initInfo and updateQueryStatus record the query.
 * updateResult stores the search outcome, while the scroller and exposure methods record what was
 * shown. reGenerateSendId changes the send ids, and resetEmojiSendId later copies them into the
 * emoji fields. forStickerStateReport turns stickerStatus into a label for reports.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter

data class StickerStatInfo(
    var reqId: String = "",
    var reqText: String = "",
    var queryStatus: Int = 0,
    var isDefaultStickerRecommend: Boolean = false,
    var totalNum: Int = 0,
    var exposureSize: Int = 0,
    var exposureLatestSize: Int = 0,
    var exposureCommonSize: Int = 0,
    var exposureItem: ArrayList<StickerReportItem> = ArrayList(),
    var spanCount: Int = 0,
    var colCount: Int = 0,
    var searchKey: String = "",
    var searchTotalTime: Long = 0,
    var stickerStatus: Int = 0,
    var requestType: Int = 0,
    var sendId: String = "-1",
    var emoji_send_id: String = "",
    var emoji_send_id_without_content: String = "",
    var sendWithoutContentId: String = "-1",
    var reqWithoutContentId: String = "",
    var searchScene: Int = 1,
    var enterSource: Int = 0, // 入口来源
    var preDynamicImgRes: Pair<String, String>? = null,
    var bubbleText: String = "",
    var totalExposureItem: MutableSet<Int> = linkedSetOf(),
    var totalExposureSentenceItem: MutableSet<Int> = linkedSetOf(), // 只记录推荐句子的曝光
    var emotion_query_result_type: Int = 0,
    var result_id: String = "",
    var enterTime: Long = 0,
    var ip: String = "",
    var emojiSynthesisStatus: Boolean = false,
    var customPanelEnterSource: Int = KeyboardPaddingManager.EmojiCustomPanelSource.UNKNOWN.value,

    var queryIsIP: Boolean = false,

    var lastCustomEmojiQueryForClose: String? = null,
    var lastCustomEmojiIPForClose: String? = null,

    // The panel was opened from the engine's dynamic sticker candidate.
    var isFromEngineInput: Boolean = false,
){
    // Runs after the constructor defaults, so any sendId or sendWithoutContentId passed in is
    // replaced, and the emoji ids start equal to the send ids.
    init {
        sendId = ImeLogReportMgr.getReportId()
        sendWithoutContentId = ImeLogReportMgr.getLastReportId()
        emoji_send_id = sendId
        emoji_send_id_without_content = sendWithoutContentId
    }

    // Every parameter has a default, so an omitted argument resets its field to zero, empty or
    // false rather than keeping the earlier value.
    fun updateResult(
        totalNum: Int = 0,
        searchTotalTime: Long = 0,
        stickerStatus: Int = 0,
        requestType: Int = 0,
        searchKey: String = "",
        emotion_query_result_type: Int = 0,
        result_id: String = "", queryIsIP: Boolean = false,
        ip: String = "",
    ){
        this.stickerStatus = stickerStatus
        this.totalNum = totalNum
        this.searchTotalTime = searchTotalTime
        this.requestType = requestType
        this.searchKey = searchKey
        this.emotion_query_result_type = emotion_query_result_type
        this.result_id = result_id
        this.queryIsIP = queryIsIP
        this.ip = ip
    }


    fun updateCandidateData(enterSource: Int, preDynamicImgRes: Pair<String, String>?, showText: String) {
        this.enterSource = enterSource
        this.preDynamicImgRes =  preDynamicImgRes
        this.bubbleText = showText
        WxElroDex.logDebug("WxIme.StickerStateManager") { "updateCandidateData $enterSource $showText" }
    }
    
    // Clears the candidate entry data and both exposure sets, but leaves counts, query fields and
    // ids as they are.
    fun resetCacheCandidate(){
        enterSource = 0
        preDynamicImgRes =  null
        bubbleText = ""
        clearExposureStatus()
    }

    fun initInfo(key: String, searchScene: Int, ip:String, emojiSynthesisStatus: Boolean, customPanelEnterSource: Int) {
        searchKey = key
        reqText = key
        this.ip = ip
        // An empty key marks the default recommendation case, with no search text.
        isDefaultStickerRecommend = searchKey.isEmpty()
        this.searchScene = searchScene
        this.emojiSynthesisStatus = emojiSynthesisStatus
        this.customPanelEnterSource = customPanelEnterSource
    }

    fun updateQueryStatus(queryStatus: Int = 0) {
        // Zero means no status was given. For example, updateQueryStatus() reads the state from
        // TextSpaceStateChecker, while updateQueryStatus(3) stores 3.
        this.queryStatus = queryStatus.takeIf { it != 0 }?: KeyboardPaddingManager.TextSpaceStateChecker.getTextSpaceState()
    }

    // Replaces the stored list instead of appending to it. The sizes are counted from the
    // argument, and items of any other sticker type count only toward exposureSize.
    fun updateStickerScrollerData(spanCount: Int, colCount: Int, exposureItem: List<StickerReportItem>) {
        this.exposureItem.clear()
        this.spanCount = spanCount
        this.colCount = colCount
        this.exposureItem.addAll(exposureItem)
        this.exposureSize = exposureItem.size
        this.exposureCommonSize = exposureItem.filter { it.stickerType == LocalExpressionCandidate.StickerType.STICKER_COMMON.value }.size
        this.exposureLatestSize = exposureItem.filter { it.stickerType == LocalExpressionCandidate.StickerType.STICKER_LATEST.value }.size
    }


    fun updateExposureItem(exposureItem: List<StickerReportItem>) {
        // The sets drop duplicate indices across calls and keep insertion order. For example,
        // exposing indices 0 and 1, then 1 and 2, gives {0, 1, 2}.
        this.totalExposureItem.addAll(exposureItem.map { it.index })
        // Only items whose request_source equals the SYNTHESIS_KB ordinal are counted as sentence
        // exposures.
        this.totalExposureSentenceItem.addAll(exposureItem.filter { it.request_source == ExposureSourceType.SYNTHESIS_KB.ordinal }.map { it.index })
    }

    fun clearExposureStatus(){
        this.totalExposureItem.clear()
        this.totalExposureSentenceItem.clear()
    }

    fun forStickerStateReport(scene: Int = 0): String {
        // For status 0, scene 5 returns searchKey and scene 4 returns reqText. Other scenes pick a
        // label from account readiness first, then from the recommend setting. Any status not
        // listed, such as 4, gives the fallback label.
        return when (stickerStatus) {
            0 -> {
                if (scene == 5) {
                    searchKey
                } else if (scene == 4) {
                    reqText
                } else {
                    if (!StickerStateManager.isAccountReady()) "微信会话外"
                    else if (ImeSettingUtil.hasRecommendResult()) "有推荐结果"
                    else "拼写PLUS未开启"
                }
            }

            1 -> "微信会话外"

            2 -> "拼写PLUS未开启"

            5 -> "无推荐结果"

            3 -> "无网络"

            else -> "未知"
        }
    }
    
    // Only the send pair changes here. The emoji ids keep their old values until resetEmojiSendId
    // copies them over.
    fun reGenerateSendId(sendReportId: String, withOutContentId: String){
        sendId = sendReportId
        sendWithoutContentId = withOutContentId
    }
    
    // Both values stay set until clearLastCustomEmojiData puts them back to null.
    fun recordLastCustomEmojiDataWhenSend(query: String, ip: String) {
        this.lastCustomEmojiQueryForClose = query
        this.lastCustomEmojiIPForClose = ip
    }
    
    fun clearLastCustomEmojiData() {
        this.lastCustomEmojiQueryForClose = null
        this.lastCustomEmojiIPForClose = null
    }
    
    
    // Each existing id is kept unless it is empty, while an emoji query forces fresh ids for both.
    // Each id comes from its own generateSessionId call, so the two ids are generated separately.
    fun reGenerateRequestIdIfEmpty(isEmojiQuery: Boolean) {
        if (reqId.isEmpty() || isEmojiQuery) {
            reqId = ImeLogReporter.generateSessionId()
        }
        
        if (reqWithoutContentId.isEmpty() || isEmojiQuery) {
            reqWithoutContentId = ImeLogReporter.generateSessionId()
        }
    }
    
    fun clearRequestId() {
        reqId = ""
        reqWithoutContentId = ""
    }
    
    fun resetEmojiSendId() {
        emoji_send_id = sendId
        emoji_send_id_without_content = sendWithoutContentId
    }
}
