/*
 * Assembles one emoji or sticker event report under the given logId and sends it. The constructor
 * takes a snapshot of the sticker statistics, the keyboard state and the chosen candidate, so
 * invoke can run later on a coroutine with only the event time passed in. Invoke fills the request
 * header with fuzzy time, derives the query type from the action and maps numeric codes to enums.
 * It then passes the builder to ImeLogReporter.sendReport.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.sticker.StickerStatInfo
import app.log.AppBuildInfo
import app.log.DeviceInfo
import app.beltalio.EmojiAction2
import app.beltalio.EmojiFormat
import app.beltalio.EmojiItemType
import app.beltalio.EmojiQuery
import app.beltalio.EmojiRequestType
import app.beltalio.EmojiSource
import app.beltalio.EmojiMessage
import com.tencent.mm.model.ServerClock

internal class EmojiItemReportSuspend(
    private val logId: String,
    private val action: EmojiAction2,
    private val stickerStatInfo: StickerStatInfo,
    private val realQuery: String?,
    private val keyboardInfo: SelfDrawKeyboardInfo,
    private val stickerItem: LocalExpressionCandidate,
    private val abTestHitInfo: String?,
    private val itemText: String?,
    private val recommendKey: String?,
    private val realCustomEmojiDisplayWord: String?,
    private val realCustomEmojiPictureDescribeWord: String?,
    private val realSynthesisStatus: Long,
    private val userEditorScene: String?
) : suspend (Long) -> Unit {

    override suspend fun invoke(curTime: Long) {
        // The header uses TIME_FUZZY with ServerClock.now() read at invoke time, not at
        // construction, so a delayed invocation records the later server clock next to curTime.
        val builder = EmojiMessage.newBuilder().setSourceInfo(
            ImeLogReporter.getRequest(
                logId = logId,
                anonymousByFuseDur = true,
                serverClock = ServerClock.now(),
                timeMode = ImeLogReporter.TimeMode.TIME_FUZZY,
                timestamp = curTime
            )
        )
            .setPackageName(AppBuildInfo.packageName)
            .setPreviewUrl(WxImeDictUtil.getDictInfoJson())
            .setEngineVersion(DeviceInfo.getVersion())
            .setKeyboardType(ImeLogReporter.getSceneConfig())
            .setAction(action)
            .setAlias(stickerStatInfo.reqId)
            .setPinyin(realQuery.orEmpty())
        // Association exposure and click events take the query status stored with the sticker
        // statistics. Every other action reads the keyboard's current state, where a pending emoji
        // source replaces the stored query status with the pending query value.
        val queryType = when (action) {
            EmojiAction2.wt_emoji_association_exposure,
            EmojiAction2.wt_emoji_association_click -> EmojiQuery.forNumber(stickerStatInfo.queryStatus)
            else -> {
                if (EmojiSource.forNumber(keyboardInfo.getEmojiSource()) == EmojiSource.wt_emoji_source_pending) {
                    EmojiQuery.wt_emoji_query_pending
                } else {
                    EmojiQuery.forNumber(keyboardInfo.getQueryStatus())
                }
            }
        }
        // A requestType of 2 selects recommend, and the query is then the searchKey. Any other
        // value counts as search and sends reqText.
        builder
            .setQueryType(queryType)
            .setRequestType(if (stickerStatInfo.requestType == 2) EmojiRequestType.wt_emoji_request_recommend else EmojiRequestType.wt_emoji_request_search)
            .setQuery(if (stickerStatInfo.requestType == 2) stickerStatInfo.searchKey else stickerStatInfo.reqText)
            .setSourceType(EmojiSource.forNumber(keyboardInfo.getEmojiSource()))
            .setItemId(stickerItem.id)
            .setTimestamp(stickerItem.timestamp)
            .setItemType(EmojiItemType.forNumber(stickerItem.getExpType()))
            .setFormatType(
                when (stickerItem.cloudExpressionResourceType) {
                    // Resource types 1 to 4 map to gif, png, jpg and bmp. Anything else, including
                    // 0, is reported as invalid.
                    1 -> EmojiFormat.wt_emoji_format_gif
                    2 -> EmojiFormat.wt_emoji_format_png
                    3 -> EmojiFormat.wt_emoji_format_jpg
                    4 -> EmojiFormat.wt_emoji_format_bmp
                    else -> EmojiFormat.wt_emoji_format_invalid
                }
            )
            .setLocale(stickerItem.resource)
            .setIconUrl(stickerItem.thumbUrl)
            .setScore(stickerItem.score.toDouble())
            .setLabel(stickerItem.text)
            .setSubcategory(stickerItem.searchKeyWord ?: "")
            .setTag(stickerItem.md5)
            .setSignature(stickerItem.aesKey)
            .setItemName(WxEngineMgr.getSecondLevelDictVersion().toString())
            .setDurationMs(if (stickerStatInfo.isDefaultStickerRecommend) 1L else 0L)
            .setUrl(abTestHitInfo.orEmpty())
            .setDescription(itemText.orEmpty())
            .setLegacyId(stickerStatInfo.result_id)
            .setStartTime(stickerStatInfo.emotion_query_result_type.toLong())
            .setCategory(stickerStatInfo.emoji_send_id)
            .setAuthor("source=${stickerItem.globalSource}&data=${stickerItem.dataToReport.orEmpty()}")
            .setInput(recommendKey.orEmpty())
            .setEmojiId(realCustomEmojiDisplayWord.orEmpty())
            .setThumbnailUrl(realCustomEmojiPictureDescribeWord.orEmpty())
            .setUpdatedAt(realSynthesisStatus)
            .setLanguage(userEditorScene.orEmpty())

        // Several setters above carry values that their names do not describe. The
        // default-recommend flag goes out as durationMs 1 or 0, and the second-level dict version
        // goes out as itemName text. The global source and report data go out as one author string
        // of the form source=X&data=Y. Nullable strings are turned into empty strings first, so
        // changing a slot changes what the report carries there.
        ImeLogReporter.sendReport(
            reportId = logId,
            message = builder
        )
    }

}
