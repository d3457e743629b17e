package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.infoTag
import emoji.AppOperationStatus
import emoji.EggEmojiActionInfo
import app.beltalio.EmojiAction
import app.beltalio.EngineInfoConfig
import app.beltalio.InputConfig
import app.beltalio.InputSessionInfo
import app.beltalio.KeyboardAction
import app.beltalio.ModuleType
import app.beltalio.SceneType
import app.beltalio.StatMetric
import emoji.TranslateInputAction
import app.beltalio.TranslateInputConfig
import app.beltalio.TranslateInputLanguage
import emoji.TranslateInputScene
import com.google.protobuf.MessageLite
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.getDisplayLength
import com.tencent.wetype.plugin.hld.candidate.getStrokeLength
import com.tencent.wetype.plugin.hld.cmd.getPathSize
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxhld.info.AbTestHitInfo
import app.ext.takeLastWords
import app.log.DeviceInfo
import app.beltalio.AiQuestionRequest
import app.beltalio.AiQuestionSource
import app.beltalio.AiAction
import app.beltalio.FontFilterAction
import app.beltalio.ImeReport
import app.beltalio.KeyboardType2
import emoji.TipsAction
import emoji.TipsActionRequest
import app.beltalio.TipsPurpose
import app.beltalio.TipsStyle
import app.beltalio.UploadRequest
import app.beltalio.ActionSource
import app.beltalio.ActionType
import app.beltalio.AiWriteMode
import emoji.AiWriteUserAction
import emoji.CandidateScreenStatus
import app.beltalio.TextRefinementAction
import emoji.TextRefinementSource
import emoji.TextRefinementStat

/**
 * Each public report method only packs its arguments into a job and hands it to
 * sessionMgr.sendTask. The proto is built later, when the job runs.
 *
 * IME 上报入口。
 */
object ImeLogReporter {

    /**
     * Sends nothing when valueBit maps to no toolbar item. Otherwise the index is sent as a
     * string, with "temporary" or "advanced" as the last argument.
     */
    fun reportCustomToolbarSmartInAndOut(valueBit: Int, actionSmartEntry: Boolean, temporaryState: Boolean) {
        val itemIndex = getToolbarItemIndex(valueBit)
        // -1: the value bit has nothing to report
        if (itemIndex == -1) {
            return
        }
        reportKeyboardAction(
            if (actionSmartEntry) KeyboardAction.keyboard_action_smart_entry else KeyboardAction.keyboard_action_smart_exit,
            SceneType.scene_keyboard,
            itemIndex.toString(),
            if (temporaryState) "temporary" else "advanced"
        )
    }

    fun reportTranslatingTextAction(
        sessionId: Long,
        logId: String,
        module: ModuleType,
        action: TranslateInputAction,
        scene: TranslateInputScene,
        languageSetting: TranslateInputLanguage,
        sendId: String,
        hasContent: Boolean,
        isDiff: Int,
        questionContent: String,
        answerContent: String,
        sendContent: String,
        languageChoice: Int,
        abTestHitInfo: String
    ) {
        // Several fields carry values unrelated to their names: sendId goes in as the source
        // language, isDiff as the timestamp, languageChoice as the trace id and abTestHitInfo as
        // the request id. hasContent is sent only as "content=1" or "content=0".
        val builder = TranslateInputConfig.newBuilder()
                .setInfo(getInfoMsg(logId, true, sessionId = sessionId))
                .setKeyboardType(getKeyboardType())
                .setEngineVersion18(AppBuildInfo.ENGINE_VERSION)
                .setModuleType(module)
                .setAction(action)
                .setScene(scene)
                .setLanguageSetting(languageSetting)
                .setSourceLanguage(sendId)
                .setInputText("content=${if (hasContent) 1 else 0}")
                .setTimestamp(isDiff)
                .setContext(questionContent)
                .setSource(answerContent)
                .setRemark(sendContent)
                .setTraceId(languageChoice.toString())
                .setRequestId(abTestHitInfo)
        // The builder is passed to sendReport unbuilt, together with logId.
        sendReport(logId, builder)
    }

    fun reportDeviceStorage(sessionId: Long) {
        val logId = "wt_device_report"
        // Available storage goes in the primary id and total storage in the secondary id.
        val builder = InputSessionInfo.newBuilder()
                .setContext(getInfoMsg(logId, sessionId = sessionId))
                .setPrimaryId(StringUtils.availableStorage())
                .setSecondaryId(StringUtils.totalStorage())
        sendReport(logId, builder)
    }

    fun reportEggEmojiUserAction(
        sessionId: Long,
        logId: String,
        action: EmojiAction,
        sendId: String,
        requestId: String,
        itemId: String,
        bundleId: String,
        itemIndex: Int,
        keyWord: String,
        actionContext: String
    ) {
        // Passes false as the second getInfoMsg argument, where the translate report passes true
        // and the other reports leave it at its default.
        val builder = EggEmojiActionInfo.newBuilder()
                .setRequest(getInfoMsg(logId, false, sessionId = sessionId))
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setDictInfo(WxImeDictUtil.getDictInfoJson())
                .setKeyboardType(getKeyboardType())
                .setAction(action)
                .setSendId(sendId)
                .setRequestId(requestId)
                .setItemId(itemId)
                .setBundleId(bundleId)
                .setItemIndex(itemIndex)
                .setKeyWord(keyWord)
                .setActionContext(actionContext)
        sendReport(logId, builder)
    }

    fun reportKeyboardReflow(sessionId: Long, fromIme: String) {
        val logId = "wt_stat_keyboard_reflow_report"
        val builder = EngineInfoConfig.newBuilder()
                .setEngineInfo(getInfoMsg(logId, sessionId = sessionId))
                .setKeyboardType(getKeyboardType())
                .setText(fromIme)
        sendReport(logId, builder)
    }

    fun reportAppOperationStatus(
        sessionId: Long,
        type: StatMetric,
        time: Long,
        extra: String,
        num1: Long,
        num2: Long
    ) {
        val logId = "wt_app_operation_status"
        val builder = AppOperationStatus.newBuilder()
                .setRequest(getInfoMsg(logId, sessionId = sessionId))
                .setType(type)
                .setTime(time)
                .setExtra(extra)
                .setNum1(num1)
                .setNum2(num2)
        sendReport(logId, builder)
    }

    fun reportKeyboardLost(sessionId: Long, currentPackageName: String, newKeyboard: String) {
        val logId = "wt_stat_keyboard_lost_report"
        val builder = InputConfig.newBuilder()
                .setSettings(getInfoMsg(logId, sessionId = sessionId))
                .setLabel(currentPackageName)
                .setKeyboardType(getKeyboardType())
                .setRemark(newKeyboard)
        sendReport(logId, builder)
    }

    object ScreenOffTimeLabelProvider : () -> String {
        override operator fun invoke(): String {
            // Only 30000 and -1 get their own labels; every other setting, 0 included, is reported
            // as "10min".
            return when (ImeSettingUtil.getVoiceShowTimeInKeyboard()) {
                30000L -> "30s"
                -1L -> "always"
                else -> "10min"
            }
        }
    }

    /**
     * Holds the error fields until the audio message is known. invoke logs that message, then
     * passes all held values to reportEvent in constructor order, with audioMsg last.
     */
    class VoiceContentErrorCallback(
        private val localErrorCode: Int,
        private val errType: Int,
        private val errCode: Int,
        private val failureTime: Long,
        private val recoveryTime: Long,
        private val context: String,
        private val isOffline: Long
    ) : (String) -> Unit {
        override operator fun invoke(audioMsg: String) {
            infoTag("WxIme.ImeLogReporter", "reportVoiceContentErrorCode audioMsg = $audioMsg")
            reportEvent(
                localErrorCode,
                errType,
                errCode,
                failureTime,
                recoveryTime,
                context,
                isOffline,
                audioMsg
            )
        }
    }


    // AI 问答用户行为上报
    suspend fun reportRequestAiUserAction(
        action: AiAction,
        sendId: String,
        itemName: String?,
        itemIndex: Int,
        requestId: String?,
        editTextType: Long,
        contentSourceFromRequestEditView: Boolean? = null,
        userEditorScene: String? = null,
        queryLength: Long? = null,
        panelStatus: Long? = null,
        panelStayDuration: Long? = null,
        source: AiQuestionSource? = null,
        pageContentLoad: Long? = null,
        contentType: Long? = null,
        sentType: String? = null,
        bubbleType: String? = null,
        actionSource: ImeCloudRequestAiMgr.EntryPoint? = ImeCloudRequestAiMgr.currentPoint,
        answerLoadDuration: Long? = null,
        sessionId: String? = null,
        answerLength: Long? = null,
        hitCache: Long? = null,
        actionContext: String? = null,
        templateId: String? = null,
        itemText: String? = null,
        webViewStatus: Long? = null,
        webViewReason: Long? = null,
    ) {
        // Arguments must stay in the same order as the AiUserActionReportJob constructor. Many
        // share a type, so a swap would still compile.
        sessionMgr.sendTask(AiUserActionReportJob(
            action,
            sendId,
            itemName,
            itemIndex,
            requestId,
            editTextType,
            contentSourceFromRequestEditView,
            userEditorScene,
            queryLength,
            panelStatus,
            panelStayDuration,
            source,
            pageContentLoad,
            contentType,
            sentType,
            bubbleType,
            actionSource,
            answerLoadDuration,
            sessionId,
            answerLength,
            hitCache,
            actionContext,
            templateId,
            itemText,
            webViewStatus,
            webViewReason,
        ))
    }

    // 字体过滤用户行为上报
    suspend fun reportFontFilterUserAction(
        action: FontFilterAction,
        packageName: String?,
        actionType: Int,
        source: String?,
        itemCnt: Long,
        isClick: Long,
        itemType: String? = null,
    ) {
        sessionMgr.sendTask(FontFilterUserActionReportJob(
            action,
            packageName,
            actionType,
            source,
            itemCnt,
            isClick,
            itemType,
        ))
    }

    // 候选框ai提示toast用户行为上报
    suspend fun reportCandidateTipToastAction(
        action: TipsAction,
        tipsStyle: TipsStyle,
        tipsPurpose: TipsPurpose,
        tipsContent: String
    ) {
        sessionMgr.sendTask(TipToastActionReportJob(
            action,
            tipsStyle,
            tipsPurpose,
            tipsContent,
        ))
    }

    // 输入法内部日志上报
    suspend fun reportClickCandidate(
        logId: String?,
        word: String?,
        index: Int,
        source: Int,
        pendingInput: String?,
        topCandidates: List<CandidateWithExtra>?,
        aroundTextBefore: String,
        editTextType: Long,
        abTestHitInfo: String?,
        cloudServiceVersion: Long,
        currentCandidate: CandidateWithExtra,
        duration: Long,
        requestId: String?,
        abTestHitInfoDuringSearch: AbTestHitInfo?,
        typingNum: Int,
        clickSource: Long,
        oriAroundTextBefore: String?,
        composingText: String?
    ) {
        // Same ordering rule as for the AI job. Several adjacent parameters are String? or Long,
        // so a swap would still compile.
        sessionMgr.sendTask(ClickCandidateReportJob(
            logId,
            word,
            index,
            source,
            pendingInput,
            topCandidates,
            aroundTextBefore,
            editTextType,
            abTestHitInfo,
            cloudServiceVersion,
            currentCandidate,
            duration,
            requestId,
            abTestHitInfoDuringSearch,
            typingNum,
            clickSource,
            oriAroundTextBefore,
            composingText,
        ))
    }

    /**
     * Produces a readable dump of a proto message for debug logging. Release builds always get
     * null and never format anything. A formatting failure is caught by runCatching and also
     * yields null, so logging can never throw into the report path.
     */
    class ProtoMessageStringSupplier(private val message: MessageLite) : () -> String? {
        override fun invoke(): String? {
            if (!AppBuildInfo.isDebug) {
                return null
            }
            return runCatching {
                val msgName = message.javaClass.name
                MessageTextFormatter.format(message, msgName)
            }.getOrNull()
        }
    }

    /**
     * A stateless-after-construction job of type suspend (Long) -> Unit. The Long it receives is
     * the report timestamp.
     */
    private class AiUserActionReportJob(
        private val action: AiAction,
        private val sendId: String,
        private val itemName: String?,
        private val itemIndex: Int,
        private val requestId: String?,
        private val editTextType: Long,
        private val contentSourceFromRequestEditView: Boolean?,
        private val userEditorScene: String?,
        private val queryLength: Long?,
        private val panelStatus: Long?,
        private val panelStayDuration: Long?,
        private val source: AiQuestionSource?,
        private val pageContentLoad: Long?,
        private val contentType: Long?,
        private val sentType: String?,
        private val bubbleType: String?,
        private val actionSource: ImeCloudRequestAiMgr.EntryPoint?,
        private val answerLoadDuration: Long?,
        private val sessionId: String?,
        private val answerLength: Long?,
        private val hitCache: Long?,
        private val actionContext: String?,
        private val templateId: String?,
        private val itemText: String?,
        private val webViewStatus: Long?,
        private val webViewReason: Long?,
    ) : suspend (Long) -> Unit {
        /**
         * Runs when sessionMgr invokes the job with its timestamp. Fields captured at construction
         * keep their call-time values, but WxEngineMgr.lastSuggestedText, inputLevel and the scene
         * config are read here, at run time.
         */
        override suspend fun invoke(timestamp: Long) {
            val reportData = AiQuestionRequest.newBuilder()
                .setContext(getRequest("wt_stat_ai_question_user_action_report", timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setQuestionAction(action)
                .setTraceId(sendId)
                .setPrompt(itemName)
                .setSendTime(itemIndex)
                .setRequestId(requestId)
                .setQuestion(WxEngineMgr.lastSuggestedText)
                .setCandidateScene(inputLevel)
                .setStartTime(editTextType)
                .setDetail(DeviceInfo.getPhoneInfo())
                .setContentType(
                    when (contentSourceFromRequestEditView) {
                        // A null flag maps to an empty string, so three states are reported: "1",
                        // "2" and "".
                        true -> "1"
                        false -> "2"
                        else -> ""
                    }
                )
                .setReason(userEditorScene)
                .apply {
                    // Each optional value is set only when non-null. A null leaves that proto
                    // field unset, at its default, rather than calling the setter with null.
                    queryLength?.let { setTimeout(it) }
                    panelStatus?.let { setEndTime(it) }
                    panelStayDuration?.let { setRetryCount(it) }
                    source?.let { setQuestionSource(it) }
                    pageContentLoad?.let { setBatchSize(it) }
                    contentType?.let { setQuestionId(it) }
                    sentType?.let { setSummary(it) }
                    bubbleType?.let { setCategory(it) }
                    // actionSource defaults to ImeCloudRequestAiMgr.currentPoint as read when
                    // reportRequestAiUserAction is called. Only its logName is reported.
                    actionSource?.let { setSuggestion(it.logName) }
                    answerLoadDuration?.let { setFlags(it) }
                    sessionId?.let { setTag(it) }
                    answerLength?.let { setVersion(it) }
                    hitCache?.let { setUserId(it) }
                    actionContext?.let { setAnswerText(it) }
                    templateId?.let { setTemplateId(it) }
                    itemText?.let { setScene(it) }
                    webViewStatus?.let { setLevelId(it) }
                    webViewReason?.let { setRank(it) }
                }
            sendReport(
                "wt_stat_ai_question_user_action_report",
                reportData
            )
        }
    }

    private class FontFilterUserActionReportJob(
        private val action: FontFilterAction,
        private val packageName: String?,
        private val actionType: Int,
        private val source: String?,
        private val itemCnt: Long,
        private val isClick: Long,
        private val itemType: String?,
    ) : suspend (Long) -> Unit {
        override suspend fun invoke(timestamp: Long) {
            val reportData = UploadRequest.newBuilder()
                .setHeader(getRequest("wt_stat_font_filter_user_action_report", timestamp = timestamp))
                .setFilterAction(action)
                .setSessionId(packageName)
                .setScene(convertActionType(actionType))
                .setSource3(source)
                .setTimestampMs(itemCnt)
                .setDurationMs(isClick)
                .setExtraInfo(itemType)
            sendReport(
                "wt_stat_font_filter_user_action_report",
                reportData,
            )
        }
    }

    private class TipToastActionReportJob(
        private val action: TipsAction,
        private val tipsStyle: TipsStyle,
        private val tipsPurpose: TipsPurpose,
        private val tipsContent: String,
    ) : suspend (Long) -> Unit {
        override suspend fun invoke(timestamp: Long) {
            val reportData = TipsActionRequest.newBuilder()
                .setHeader(getRequest("wt_stat_tips_action_report", timestamp = timestamp))
                .setAction(action)
                .setStyle(tipsStyle)
                .setPurpose(tipsPurpose)
                .setContent(tipsContent)
            sendReport(
                "wt_stat_tips_action_report",
                reportData
            )
        }
    }

    /**
     * Formats a bound info entry as the decimal string of its uin. It keeps no state, so the
     * single INSTANCE can be shared.
     */
    private class BoundInfoUinFormatter : (GetGroupInfo.BoundInfo) -> CharSequence {
        override fun invoke(info: GetGroupInfo.BoundInfo): CharSequence {
            return info.uin.toString()
        }

        companion object {
            val INSTANCE = BoundInfoUinFormatter()
        }
    }

    private class ClickCandidateReportJob(
        private val logId: String?,
        private val word: String?,
        private val index: Int,
        private val source: Int,
        private val pendingInput: String?,
        private val topCandidates: List<CandidateWithExtra>?,
        private val aroundTextBefore: String,
        private val editTextType: Long,
        private val abTestHitInfo: String?,
        private val cloudServiceVersion: Long,
        private val currentCandidate: CandidateWithExtra,
        private val duration: Long,
        private val requestId: String?,
        private val abTestHitInfoDuringSearch: AbTestHitInfo?,
        private val typingNum: Int,
        private val clickSource: Long,
        private val oriAroundTextBefore: String?,
        private val composingText: String?
    ) : suspend (Long) -> Unit {
        override suspend fun invoke(timestamp: Long) {
            val reportData = ImeReport.newBuilder()
            // With precise reporting off, the context uses fuzzy time mode with the server clock
            // and anonymousByFuseDur. With it on, only the job timestamp is passed.
            if (!ImeSettingUtil.isPreciseReportEnabled()) {
                reportData.setContext(
                    getRequest(
                        logId,
                        anonymousByFuseDur = true,
                        serverClock = ServerClock.currentTimeMillis(),
                        timeMode = TimeMode.TIME_FUZZY,
                        timestamp
                    )
                )
            } else {
                reportData.setContext(
                    getRequest(logId, timestamp = timestamp)
                )
            }
            // Read once so that the keyboard type field and the find_words and handwrite checks
            // below all see the same value.
            val currentSession = getSceneConfig()

            reportData.setSessionId(word)
                .setStartTime(index)
                .setEndTime(source)
                .setUserId(pendingInput)
                .setImeVersion(topCandidates.candidateKeysJoined())
                .setPlatform(topCandidates.indexTextJsonOf())
                .setEngineVersion12(AppBuildInfo.clientVersion)
                .setLocale(WxImeDictUtil.getDictVersion())
                .setKeyboardType(currentSession)

            val currentTime = System.currentTimeMillis()
            // Once-a-day throttle. A fresh value is read only when more than 86,400,000 ms have
            // passed since the stored time. For example, a stored time of 1,000 and a current time
            // of 86,401,001 gives a gap of 86,400,001, so the value is refreshed. Otherwise the
            // cached value is reused, and it is 0 if none was ever stored.
            val lastUserDictSizeTime = ImeSettingUtil.getLongSetting("ime_user_dict_size_report_last_time")
            // 每 86400000ms = 1 天 = 24小时生效一次上报用户词典大小
            val userDictSize = if (currentTime - lastUserDictSizeTime > 86400000L) {
                // The stored time comes from a fresh clock reading, not from currentTime. The
                // cached value is written right after it, so both settings are updated together.
                ImeSettingUtil.setLongSetting("ime_user_dict_size_report_last_time", System.currentTimeMillis())
                val dictSize = WxEngineMgr.getEngineVersion()
                ImeSettingUtil.setLongSetting("ime_user_dict_size_report_last_value", dictSize)
                dictSize
            } else {
                ImeSettingUtil.getLongSetting("ime_user_dict_size_report_last_value", 0L)
            }
            reportData.setDuration(userDictSize)

            // Only the tail of the text before the cursor, cut by takeLastWords(10), is sent in
            // the report.
            val modelPrefix = aroundTextBefore.takeLastWords(10)
            // The message object builds its string only when invoked. The full text before the
            // cursor, the original text and the composing text go only to the log; the report
            // carries just the shortened prefix.
            errorLazyTag("WxIme.ImeLogReporter", ClickCandidateLogMessage(modelPrefix, aroundTextBefore, oriAroundTextBefore, composingText))
            reportData.setModel(modelPrefix)
                .setAppName7(WxEngineMgr.lastSuggestedText)
                .setCandidateScene(inputLevel)
                .setInputCount(ImeSettingUtil.getInputSource())
                .setCommitCount(editTextType)
                .setChannel(abTestHitInfo)
                .setInputText(
                    if (currentSession == KeyboardType2.keyboard_type_find_words) {
                        "find_words_cnt=" + HandWriteFindWordManager.getFindWordEnterCountForWeek()
                    } else {
                        ""
                    }
                )
                .setDeleteCount(cloudServiceVersion)
                .setKeyword(
                    if (WxEngineMgr.lastText != WxEngineMgr.lastSuggestedText) {
                        WxEngineMgr.lastText
                    } else {
                        ""
                    }
                )
                .setSelectCount(currentCandidate.most_likely_type)
                .setFontName(topCandidates.candidateFlagsJoined())
                .setSessionCount(currentCandidate.flag)
                .setLatency(currentCandidate.getDisplayLength())
                .setExtra(topCandidates.candidateExtraJoined())
                .setErrorCount(duration)
                .setSelectionCount(currentCandidate.input_scene)
                .setReportTime(currentCandidate.cover_input_len)
                .setSummary(requestId)

            // This throttle runs on ServerClock, while the one above runs on
            // System.currentTimeMillis(). The two windows use separate setting keys and expire
            // independently.
            val currentTimeApplet = ServerClock.currentTimeMillis()
            val lastUserDictUsageTime = ImeSettingUtil.getLongSetting("ime_user_dict_usage_report_last_time")
            // 每 86400000ms = 1 天 = 24小时生效一次上报用户词典使用率
            val userDictUsageSize = if (currentTimeApplet - lastUserDictUsageTime > 86400_000L) {
                ImeSettingUtil.setLongSetting("ime_user_dict_usage_report_last_time", ServerClock.currentTimeMillis())
                val usageSize = WxImeDictUtil.getUserDictPath().getPathSize()
                ImeSettingUtil.setLongSetting("ime_user_dict_usage_report_last_value", usageSize)
                warnTag("WxIme.ImeLogReporter", "reportClickCandidate user_dict_usage:$usageSize")
                usageSize
            } else {
                ImeSettingUtil.getLongSetting("ime_user_dict_usage_report_last_value", 0L)
            }
            reportData.setRatio(userDictUsageSize)
                .setRemark(abTestInfoToJson(abTestHitInfoDuringSearch))
                .setRetryCount(typingNum)
                .setTopCandidatesJson(topCandidates.candidateListJson(true))
                .setNote(listOf(currentCandidate).candidateListJson(false))

            // Stroke length and click source are set only for the handwrite and find_words
            // keyboards. On other keyboards these fields stay at their proto defaults.
            if (currentSession == KeyboardType2.keyboard_type_handwrite || currentSession == KeyboardType2.keyboard_type_find_words) {
                reportData.setTotalTime(currentCandidate.getStrokeLength())
                reportData.setPageViews(clickSource)
            }

            // logId serves as both the request name in the context and the report key. The other
            // jobs use a fixed key for both.
            sendReport(logId, reportData)
        }

        /**
         * The parameter it holds the shortened model prefix, which is logged next to the full
         * texts it was cut from.
         */
        private class ClickCandidateLogMessage(private val it: String, private val aroundTextBefore: String, private val oriAroundTextBefore: String?, private val composingText: String?) : () -> String {
            override fun invoke(): String {
                return "edittextContent = $it, aroundTextBefore = $aroundTextBefore, oriAroundTextBefore = $oriAroundTextBefore, composingText = $composingText"
            }
        }
    }


    /** 灵感/AI 写作用户行为上报。 */
    fun reportInspirationUserAction(
        action: ActionType,
        sendId: String,
        itemType: AiWriteMode,
        itemId: String,
        itemName: String,
        itemIndex: Int,
        actionSource: ActionSource,
        requestId: String,
        duration: Long,
        actionContext: String,
        screenStatus: CandidateScreenStatus,
        itemSubType: String,
    ) {
        // The builder is assembled inside the launchReport callback so the log entry carries the
        // timestamp it supplies. The duration is divided by 1000.0 here, so 1500 is sent as 1.5.
        launchReport { timestamp ->
            val builder = AiWriteUserAction.newBuilder()
                .setLogEntry(logEntry("wt_stat_aiwrite_user_action_report", false, 0L, null, timestamp))
                .setSceneConfig(sceneConfig())
                .setDeviceInfo(DeviceInfo.current())
                .setAction(action)
                .setSendId(sendId)
                .setItemType(itemType)
                .setItemId(itemId)
                .setItemName(itemName)
                .setItemIndex(itemIndex)
                .setActionSource(actionSource)
                .setRequestId(requestId)
                .setLastSuggestedText(WxEngineMgr.getLastSuggestedText())
                .setDuration(duration / 1000.0)
                .setActionContext(actionContext)
                .setScreenStatus(screenStatus)
                .setInputLevel(getInputLevel())
                .setItemSubType(itemSubType)
            // The event name is used both as the log entry id and as the send key, so keep the two
            // strings identical.
            send("wt_stat_aiwrite_user_action_report", builder)
        }
    }

    /** 文本润色行为上报。 */
    fun reportTextRefinementAction(
        logId: String,
        sendId: String,
        editTextType: String,
        action: TextRefinementAction,
        source: TextRefinementSource,
        queryLen: Long,
        duration: Long,
        isDiff: Long,
        finalDiffCnts: Long,
        query: String,
        refinementText: String,
        sendText: String,
        context: String,
        isVoice: Long,
        triggerScene: String,
    ) {
        // Unlike the AI-write report, the log id comes from the caller and the entry's second flag
        // is true. The duration is sent as-is, not divided by 1000.
        launchReport { timestamp ->
            val builder = TextRefinementStat.newBuilder()
                .setLogEntry(logEntry(logId, true, 0L, null, timestamp))
                .setLastSuggestedText(WxEngineMgr.getLastSuggestedText())
                .setSendId(sendId)
                .setInputLevel(getInputLevel())
                .setEditTextType(editTextType)
                .setSceneConfig(sceneConfig())
                .setAction(action)
                .setSource(source)
                .setQueryLen(queryLen)
                .setDuration(duration)
                .setIsDiff(isDiff)
                .setFinalDiffCnts(finalDiffCnts)
                .setQuery(query)
                .setRefinementText(refinementText)
                .setSendText(sendText)
                .setContext(context)
                .setIsVoice(isVoice)
                .setTriggerScene(triggerScene)
            // Sent under the caller's logId, which is the same id written into the log entry.
            send(logId, builder)
        }
    }
}
