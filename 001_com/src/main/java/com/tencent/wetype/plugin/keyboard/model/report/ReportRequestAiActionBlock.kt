package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.beltalio.AiAction
import app.beltalio.AiQuestionRequest
import app.beltalio.AiQuestionSource
import kotlin.math.min

/**
 * Builds one AI question record per invocation. All constructor values are captured up front,
 * while the global getters are read later, at send time.
 */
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
        val message = AiQuestionRequest.newBuilder().apply {
            setContext(ImeLogReporter.getRequest(logId, timestamp = time))
            setKeyboardType(ImeLogReporter.getSceneConfig())
            setQuestionAction(action)
            setTraceId(sendId)
            setPrompt(itemName)
            setSendTime(itemIndex.toLong())
            // This is qualified because the builder has its own requestId setter.
            setRequestId(this@ReportRequestAiActionBlock.requestId)
            // This is read when the block runs, not when it was created, so it reflects the latest
            // suggestion.
            setQuestion(WxEngineMgr.getLastSuggestedText())
            setCandidateScene(ImeLogReporter.getInputLevel())
            setStartTime(editTextType)
            // Keeps at most the first 100 chars. A 250-char question sends chars 0..99, a 40-char
            // one is sent whole, and min avoids an out-of-range substring.
            setKeyword(questionContent.substring(0, min(questionContent.length, 100)))
            setExtraInfo(ImeLogReportMgr.getAbTestParam())
            setDetail(DeviceInfo.snapshot())
            // true becomes "1", false becomes "2", and null becomes "".
            setContentType(contentSourceFromRequestEditView?.let { if (it) "1" else "2" } ?: "")
            setReason(userEditorScene)
            // For each nullable value below, null leaves the builder field unset rather than
            // writing a placeholder.
            queryLength?.let { setTimeout(it) }
            // This is qualified because the builder also has a source setter.
            this@ReportRequestAiActionBlock.source?.let { setQuestionSource(it) }
            answerContent?.let { setTitle(it) }
            pageContentLoad?.let { setBatchSize(it) }
            panelStatus?.let { setEndTime(it) }
            panelStayDuration?.let { setRetryCount(it) }
            contentType?.let { setQuestionId(it) }
            sentType?.let { setSummary(it) }
            bubbleType?.let { setCategory(it) }
            actionSource?.let { setSuggestion(it.logName) }
            answerLoadDuration?.let { setFlags(it) }
            answerLength?.let { setVersion(it) }
            sessionId?.let { setTag(it) }
            actionContext?.let { setAnswerText(it) }
            templateId?.let { setAnswer(it) }
            itemText?.let { setScene(it) }
        }

        ImeLogReporter.sendReport(logId, message)
    }

}
