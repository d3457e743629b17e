/*
 * Builds one AiChatRecord when invoked with a timestamp and sends it under the caller's log id.
 * Required constructor values and live state from ImeLogReporter, WxEngineMgr, ImeLogReportMgr and
 * DeviceInfo are always written, while each nullable value is written only when present. The
 * record's field names differ from the parameter names, so the mapping is only what each
 * assignment line shows.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.beltalio.AiAction
import app.beltalio.AiChatRecord
import app.beltalio.AiQuestionSource
import kotlin.math.min

internal class ReportRequestAiActionBlock(
    private val logId: String,
    private val action: AiAction,
    private val sendId: String,
    private val itemName: String,
    private val itemIndex: Int,
    private val requestId: String,
    private val editTextType: Long,
    private val questionContent: String,
    private val contentSourceFromRequestEditView: Boolean?,
    private val userEditorScene: String,
    private val queryLength: Long?,
    private val source: AiQuestionSource?,
    private val answerContent: String?,
    private val pageContentLoad: Long?,
    private val panelStatus: Long?,
    private val panelStayDuration: Long?,
    private val contentType: Long?,
    private val sentType: String?,
    private val bubbleType: String?,
    private val actionSource: ImeCloudRequestAiMgr.EntryPoint?,
    private val answerLoadDuration: Long?,
    private val answerLength: Long?,
    private val sessionId: String?,
    private val actionContext: String?,
    private val templateId: String?,
    private val itemText: String?
) : suspend (Long) -> Unit {
    override suspend fun invoke(time: Long) {
        val message = AiChatRecord.newBuilder().apply {
            meta = ImeLogReporter.getRequest(logId, timestamp = time)
            setKeyboardType(ImeLogReporter.getSceneConfig())
            setActionType(action)
            setSessionKey(sendId)
            setDeviceId(itemName)
            setLatency(itemIndex)
            setInputText(this@ReportRequestAiActionBlock.requestId)
            setRequestId(WxEngineMgr.getLastSuggestedText())
            setCandidateScene(ImeLogReporter.getInputLevel())
            setTimestamp(editTextType)
            // Caps the text at 100 characters: a 250-character question keeps its first 100, a
            // 40-character one is kept whole, and an empty one gives an empty string.
            setUserId(questionContent.substring(0, min(questionContent.length, 100)))
            answerText = ImeLogReportMgr.getAbTestParam()
            rawQuery = DeviceInfo.snapshot()
            // Three cases: null gives an empty string, true gives "1" and false gives "2".
            sceneId =
                contentSourceFromRequestEditView?.let { if (it) "1" else "2" } ?: ""
            errorMessage = userEditorScene
            // From here on, a null value skips its assignment, so that record field is left unset
            // rather than cleared.
            queryLength?.let { elapsedMs = it }
            // Qualified because the builder also has a source field, which the templateId line
            // below assigns; unqualified, this would read the builder's own value.
            this@ReportRequestAiActionBlock.source?.let { sourceType = it }
            answerContent?.let { appId = it }
            pageContentLoad?.let { endTime = it }
            panelStatus?.let { durationMs = it }
            panelStayDuration?.let { startTime = it }
            contentType?.let { pageIndex = it }
            sentType?.let { chatId = it }
            bubbleType?.let { sessionToken = it }
            actionSource?.let { questionText = it.logName }
            answerLoadDuration?.let { seq = it }
            answerLength?.let { createTime = it }
            sessionId?.let { aiSessionId = it }
            actionContext?.let { prompt = it }
            templateId?.let { source = it }
            itemText?.let { resultText = it }
        }

        ImeLogReporter.sendReport(logId, message)
    }

}
