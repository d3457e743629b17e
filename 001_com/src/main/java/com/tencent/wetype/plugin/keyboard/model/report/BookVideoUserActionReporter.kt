/*
 * Builds a MediaReport protobuf for one user action on a media item and passes it to
 * ImeLogReporter.sendReport when the instance is invoked as a suspend function with a timestamp.
 * The constructor captures the item values. Engine version, dictionary info JSON, scene config and
 * the last suggested text are read only at invoke time. Captured values go into setters with
 * unrelated names, such as itemId into setName and requestId into setArtist, so the field mapping,
 * not the setter name, carries the meaning.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CandidateScreenStatus
import app.beltalio.ExtraInfo
import app.beltalio.MediaQueryStatus
import app.beltalio.MediaReport
import app.beltalio.WindowExposure
import app.beltalio.WriteMediaType
import app.beltalio.WtMediaSource
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil

/**
 * Reports a user action on a media item, stamped with the time passed to [invoke].
 */
internal class BookVideoUserActionReporter(
    private val action: WindowExposure,
    private val itemId: String,
    private val itemIndex: Int,
    private val itemType: WriteMediaType,
    private val actionSource: WtMediaSource,
    private val sendId: String,
    private val requestId: String,
    private val mediaVersion: Int,
    private val abTestHitInfo: String,
    private val itemName: String,
    private val addInfo: String,
    private val queryStatus: Int,
    private val screenStatus: CandidateScreenStatus,
    private val isChat: Long,
    private val gameActionText: ExtraInfo?
) : suspend (Long) -> Unit {
    /**
     * timeMs is used only as the request timestamp, so a reporter built earlier and invoked later
     * still reports dictionary and engine state as of the call.
     */
    override suspend fun invoke(timeMs: Long) {
        // itemIndex and mediaVersion are widened from Int to Long, and queryStatus is looked up by
        // its number in MediaQueryStatus, not stored raw.
        val builder = MediaReport.newBuilder()
            .setMediaInfo(
                ImeLogReporter.getRequest(
                    logId = "wt_stat_media_user_action_report",
                    timestamp = timeMs
                )
            )
            .setWindowExposure(action)
            .setName(itemId)
            .setTime(itemIndex.toLong())
            .setEngineVersion(AppBuildInfo.engineVersion)
            .setUrl(WxImeDictUtil.getDictInfoJson())
            .setKeyboardType(ImeLogReporter.getSceneConfig())
            .setMediaType(itemType)
            .setMediaSource(actionSource)
            .setTitle(sendId)
            .setArtist(requestId)
            .setPosition(mediaVersion.toLong())
            .setAuthor(abTestHitInfo)
            .setAlbum(itemName)
            .setCategory(addInfo)
            .setMediaQuery(MediaQueryStatus.forNumber(queryStatus))
            .setCandidateStatus(screenStatus)
            .setQuery(WxEngineMgr.getLastSuggestedText())
            .setOffset(isChat)
            .apply {
                // A null gameActionText becomes the invalid marker, so the game action field is
                // set on every report.
                if (gameActionText == null) {
                    setGameAction(ExtraInfo.wt_stat_game_action_text_invalid)
                } else {
                    setGameAction(gameActionText)
                }
            }
        // This log id must match the one given to getRequest above so that the request info and
        // the sent report agree.
        ImeLogReporter.sendReport("wt_stat_media_user_action_report", builder)
    }
}
