package com.tencent.wetype.plugin.keyboard.model.report

import app.ext.boolToLong
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import app.beltalio.VoiceRequest
import org.json.JSONObject

/**
 * Values are captured at construction; scene config, input level, AB test params and the last
 * suggested text are read only when the report runs.
 */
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

    private suspend fun reportVoiceInputAction(timestamp: Long) {
        val id = "wt_stat_voice_input_action_report"
        // Duration is kept only for the close action and zeroed otherwise; the user dict flag is 1
        // for true and 2 for false, not 0; isDiffNew is sent as text, e.g. 3 becomes "3".
        val builder = VoiceRequest.newBuilder()
            .setSettings(ImeLogReporter.getRequest(id, timestamp = timestamp))
            .setClientVersion(AppBuildInfo.appVersion)
            .setKeyboardType(ImeLogReporter.getSceneConfig())
            .setVoiceInputAction(action)
            .setCandidateScene(scene.number)
            .setDurationMs(if (action == VoiceInputAction.voice_input_action_close) duration else 0)
            .setSessionId(ImeLogReporter.getStatusText())
            .setOsVersion(ImeLogReporter.getResultCode())
            .setPacketCount(wordCnts.toLong())
            .setHotword(WxEngineMgr.getLastSuggestedText())
            .setVoiceSessionTag(sendReportId)
            .setLocale(actionContext)
            .setTraceId(requestId)
            .setExtraInfo(ImeLogReportMgr.getAbTestParam())
            .setLatencyMs(isOffline.boolToLong())
            .setCorrelationId(chatId)
            .setSequenceNo(isChat.boolToLong())
            .setTimeoutMs(loadDuration)
            .setUserId(if (isUserDict) "1" else "2")
            .setDeviceModel(isDiffNew.toString())
            .setStartTimeMs(startDuration)
            .setEndTimeMs(endDuration)
            .setFrameCount(diffWordcntsSum.toLong())
            .setRetryCount(finalDiffCounts.toLong())
            .setPriority(isDiffUserDict.value)
            .setAudioBytes(isTextRefinement)
            .setSampleRate(sendStatus)
            .setExtraData(
                JSONObject()
                    .put("diff_wordcnts", diffWordcntsList)
                    .put("input_level", ImeLogReporter.getInputLevel())
                    .put("end_flag", isEndFlag)
                    .toString()
            )
        ImeLogReporter.sendReport(id, builder)
    }
}
