package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.beltalio.ActionSource
import app.beltalio.ActionType
import app.beltalio.AiWriteMode
import emoji.AiWriteUserAction
import emoji.CandidateScreenStatus
import app.beltalio.TextRefinementAction
import emoji.TextRefinementSource
import emoji.TextRefinementStat

/**
 * IME 上报入口。
 */
object ImeLogReporter {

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
