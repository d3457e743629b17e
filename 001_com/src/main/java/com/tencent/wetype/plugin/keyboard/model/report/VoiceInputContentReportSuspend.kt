/*
 * Builds and sends one voice input report under the given logId from a large snapshot of
 * recognition and editing results captured in the constructor. Invoke first picks the time mode
 * and builds the request header. It then copies each field into a VoiceRequest builder, turning
 * booleans and the ApplyStatus into numeric forms, and hands the builder to
 * ImeLogReporter.sendReport.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.model.WxEngineMgr as FusionDictHelper
import app.log.AppBuildInfo
import app.ext.boolToLong
import app.beltalio.VoiceInputAction
import app.beltalio.VoiceRequest

/**
 * Every value is fixed at construction, so the report reflects the state at that moment even if
 * invoke runs much later.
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
        // A positive forceClientTimeInMs selects TIME_FORCE, and zero or a negative value falls
        // back to TIME_FUZZY.
        val forceClientTime =
            if (forceClientTimeInMs > 0) ImeLogReporter.TimeMode.TIME_FORCE else ImeLogReporter.TimeMode.TIME_FUZZY
        // serverClock receives the forced time in whole seconds by integer division, for example
        // 2500 ms becomes 2. With no forced time, that is 0, it is 0.
        val builder = VoiceRequest.newBuilder().setRequestId(
            ImeLogReporter.getRequest(
                logId = logId,
                anonymousByFuseDur = true,
                serverClock = forceClientTimeInMs / 1000,
                timeMode = forceClientTime,
                timestamp = curTime
            )
        ).setAppId(AppBuildInfo.packageName)
            .setVoiceInputAction(ImeLogReporter.getSceneConfig())
            .setAction(action)
            .setSessionId(ImeLogReporter.getStatusText())
            .setSettings(ImeLogReporter.getResultCode())
            .setVoiceToken(FusionDictHelper.getSecondLevelDictVersion())
            .setRequestIdText(sendReportId)
            .setLocale(actionContext)
            .setTraceId(requestId)
            .setEngineVersion3(ImeLogReporter.currentEngineVersion())
            .setQuery(query)
            .setExtraInfo(EmojiLogUtils.getAbTestParam())
            .setSequenceNo(chatId)
            .setVoiceLanguage(isChat.boolToLong())
            .setUserId(if (isUserDict) 1L else 2L)
            .setDeviceModel(isDiffNew.toString())
            .setAudioBytes(audioMsg)
            .setSampleRate(rowText)
            .setStartTimeMs(startDuration)
            .setEndTimeMs(endDuration)
            .setVoiceId3(voiceId)
            .setDiffWordcnts(diffWordcntsList)
            .setDiffWordcntsSum(diffWordcntsSum)
            .setDiffList(diffList)
            .setFinalDiffCounts(finalDiffCounts)
            .setDiffUserDict(isDiffUserDict.value)
            .setUserDictList(userDictList)
            .setIsEndFlag(isEndFlag)
            .setOffline(isOffline.boolToLong())
            .setWordCnts(wordCnts)
            .setRefinementText(refinementText)
            .setTextRefinement(isTextRefinement)
            .setSpecialRateParams(specialRateParams)
            .setSendStatus(sendStatus)
            .setLastSend(lastSend)
            .setPreText(preText)
        // Some setters above carry values that their names do not describe. isUserDict is sent as
        // userId 1 for true and 2 for false, isDiffNew as deviceModel text, and isDiffUserDict as
        // its value property. The nullable strings and the nullable action go to the setters
        // without any null handling here.
        ImeLogReporter.sendReport(reportId = logId, message = builder)
    }

}
