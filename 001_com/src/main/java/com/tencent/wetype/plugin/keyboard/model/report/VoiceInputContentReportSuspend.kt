package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.log.AppBuildInfo
import app.ext.boolToLong
import app.beltalio.VoiceInputAction
import app.beltalio.VoiceRequest
import org.json.JSONObject

/**
 * Report task for one voice input result. Content and diff statistics are captured at creation and
 * set field by field on a voice request when invoked.
 */
internal class VoiceInputContentReportSuspend(
    private val logId: String,
    private val forceClientTimeInMs: Long,
    private val action: VoiceInputAction?,
    private val sendReportId: String?,
    private val actionContext: String?,
    private val requestId: String?,
    private val query: String?,
    private val chatId: String?,
    private val isChat: Boolean,
    private val isUserDict: Boolean,
    private val isDiffNew: Int,
    private val audioMsg: String?,
    private val rowText: String?,
    private val startDuration: Long,
    private val endDuration: Long,
    private val voiceId: String?,
    private val diffWordcntsList: String?,
    private val diffWordcntsSum: Int,
    private val diffList: String?,
    private val finalDiffCounts: Int,
    private val isDiffUserDict: ApplyStatus,
    private val userDictList: String?,
    private val isEndFlag: Long,
    private val isOffline: Boolean,
    private val wordCnts: Int,
    private val refinementText: String?,
    private val isTextRefinement: Long,
    private val specialRateParams: String?,
    private val sendStatus: Long,
    private val lastSend: String?,
    private val preText: String?
) :
    suspend (Long) -> Unit {
    override suspend fun invoke(curTime: Long) {
        // A positive forced client time selects forced time mode. Zero or negative falls back to
        // fuzzy time.
        val forceClientTime =
            if (forceClientTimeInMs > 0) ImeLogReporter.TimeMode.TIME_FORCE else ImeLogReporter.TimeMode.TIME_FUZZY
        // Client time goes from milliseconds to whole seconds by integer division, so 1500 ms
        // becomes 1. The user dict flag is sent as 1 when true and 2 when false.
        val builder = VoiceRequest.newBuilder().setSettings(
            ImeLogReporter.getRequest(
                logId = logId,
                anonymousByFuseDur = true,
                serverClock = forceClientTimeInMs / 1000,
                timeMode = forceClientTime,
                timestamp = curTime
            )
        ).setAppId(AppBuildInfo.packageName)
            .setKeyboardType(ImeLogReporter.getSceneConfig())
            .apply { action?.let { setVoiceInputAction(it) } }
            .setCandidateScene(ImeLogReporter.getInputLevel())
            .setSessionId(ImeLogReporter.getStatusText())
            .setClientVersion(ImeLogReporter.getResultCode())
            .setVoiceToken(WxEngineMgr.getSecondLevelDictVersion().toString())
            .setVoiceSessionTag(sendReportId.orEmpty())
            .setLocale(actionContext.orEmpty())
            .setTraceId(requestId.orEmpty())
            .setEngineVersion(ImeLogReporter.currentEngineVersion())
            .setTranscript(query.orEmpty())
            .setExtraInfo(EmojiLogUtils.getAbTestParam())
            .setCorrelationId(chatId.orEmpty())
            .setSequenceNo(isChat.boolToLong())
            .setUserId(if (isUserDict) "1" else "2")
            .setDeviceModel(isDiffNew.toString())
            .setOsVersion(audioMsg.orEmpty())
            .setHotword(rowText.orEmpty())
            .setStartTimeMs(startDuration)
            .setEndTimeMs(endDuration)
            .setVoiceId(voiceId.orEmpty())
            .setFrameCount(diffWordcntsSum.toLong())
            .setRetryCount(finalDiffCounts.toLong())
            .setPriority(isDiffUserDict.value)
            .setDurationMs(isEndFlag)
            .setLatencyMs(isOffline.boolToLong())
            .setPacketCount(wordCnts.toLong())
            .setAudioBytes(isTextRefinement)
            .setSampleRate(sendStatus)
            // The texts with no field of their own travel together as one JSON object.
            .setExtraData(
                JSONObject()
                    .put("diff_wordcnts", diffWordcntsList.orEmpty())
                    .put("diff_list", diffList.orEmpty())
                    .put("user_dict_list", userDictList.orEmpty())
                    .put("refinement_text", refinementText.orEmpty())
                    .put("special_rate", specialRateParams.orEmpty())
                    .put("last_send", lastSend.orEmpty())
                    .put("pre_text", preText.orEmpty())
                    .toString()
            )
        // The same log id names both the request and the report.
        ImeLogReporter.sendReport(reportId = logId, message = builder)
    }

}
