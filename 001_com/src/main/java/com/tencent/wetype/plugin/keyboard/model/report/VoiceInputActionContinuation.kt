/*
 * Sends one voice-input statistics report: the constructor captures 22 per-session values, and
 * reportVoiceInputAction copies them into a VoiceInputStat along with the shared header, app
 * version, scene config, input level and AB-test params, then sends it under a fixed id.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.ext.boolToLong
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import app.beltalio.VoiceInputStat

class VoiceInputActionContinuation (
    private val action: VoiceInputAction,
    private val scene: SceneType2,
    private val duration: Long,
    private val wordCnts: Int,
    private val sendReportId: String,
    private val actionContext: String,
    private val requestId: String,
    private val isOffline: Boolean,
    private val chatId: String,
    private val isChat: Boolean,
    private val loadDuration: Long,
    private val isUserDict: Boolean,
    private val isDiffNew: Int,
    private val startDuration: Long,
    private val endDuration: Long,
    private val diffWordcntsList: String,
    private val diffWordcntsSum: Int,
    private val finalDiffCounts: Int,
    private val isDiffUserDict: ApplyStatus,
    private val isEndFlag: Long,
    private val isTextRefinement: Long,
    private val sendStatus: Long
) {

    suspend fun reportVoiceInputAction(timestamp: Long) {
        val id = "wt_stat_voice_input_action_report"
        // Duration is sent only for voice_input_action_close and is 0 for any other action, so a
        // duration of 5000 on another action reports 0. The user-dict flag is 1 when isUserDict is
        // true and 2 when false, never 0, and isDiffNew is sent as its decimal string, so 3
        // becomes "3". The status text, result code and suggested text are read at send time, not
        // captured in the constructor.
        val builder = VoiceInputStat.newBuilder()
            .setTarget(ImeLogReporter.getRequest(id, timestamp = timestamp))
            .setAppVersion(AppBuildInfo.appVersion)
            .setSceneConfig(ImeLogReporter.getSceneConfig())
            .setAction(action)
            .setScene(scene)
            .setDuration(if (action == VoiceInputAction.voice_input_action_close) duration else 0)
            .setCandidateJson(ImeLogReporter.getStatusText())
            .setExtraJson(ImeLogReporter.getResultCode())
            .setWordCount(wordCnts)
            .setSuggestedText(WxEngineMgr.getLastSuggestedText())
            .setSendReportId(sendReportId)
            .setActionContext(actionContext)
            .setRequestId(requestId)
            .setInputLevel(ImeLogReporter.getInputLevel())
            .setAbTestParam(ImeLogReportMgr.getAbTestParam())
            .setOffline(isOffline.boolToLong())
            .setChatId(chatId)
            .setChat(isChat.boolToLong())
            .setLoadDuration(loadDuration)
            .setUserDictFlag(if (isUserDict) 1 else 2)
            .setDiffNew(isDiffNew.toString())
            .setStartDuration(startDuration)
            .setEndDuration(endDuration)
            .setDiffWordcntsList(diffWordcntsList)
            .setDiffWordcntsSum(diffWordcntsSum)
            .setFinalDiffCounts(finalDiffCounts)
            .setDiffUserDict(isDiffUserDict.value)
            .setEndFlag(isEndFlag)
            .setTextRefinement(isTextRefinement)
            .setSendStatus(sendStatus)
        ImeLogReporter.sendReport(id, builder)
    }
}
