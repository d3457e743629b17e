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
            return when (ImeSettingUtil.voiceShowTimeInKeyboard) {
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
}
