package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.beltalio.AiAction
import app.beltalio.AiQuestionSource
import app.beltalio.AiQuestionRequest

/**
 * Unlike the chat-record block, action may be null here. Other nullable values are written only
 * when present.
 */
internal class RequestAiSessionActionReportBlock(
    private val logId: String,
    private val action: AiAction?,
    private val itemName: String,
    private val itemIndex: Int,
    private val editTextType: Long,
    private val sendId: String,
    private val requestId: String,
    private val contentSourceFromRequestEditView: Boolean?,
    private val userEditorScene: String,
    private val queryLength: Long?,
    private val pageContentLoad: Long?,
    private val panelStayDuration: Long?,
    private val source: AiQuestionSource?,
    private val contentType: Long?,
    private val sentType: String?,
    private val bubbleType: String?,
    private val actionSource: ImeCloudRequestAiMgr.EntryPoint?,
    private val answerLength: Long?,
    private val sessionId: String?,
    private val actionContext: String?,
    private val templateId: String?,
    private val itemText: String?
) : suspend (Long) -> Unit {

    /**
     * Globals such as the suggested text and input level are read at invocation time.
     */
    override suspend fun invoke(time: Long) {
        val message = AiQuestionRequest.newBuilder().apply {
            setContext(ImeLogReporter.getRequest(logId, timestamp = time))
            setKeyboardType(ImeLogReporter.getSceneConfig())
            // Every field is qualified with the outer class, since the builder has same-named
            // setters.
            this@RequestAiSessionActionReportBlock.action?.let { setQuestionAction(it) }
            setPrompt(this@RequestAiSessionActionReportBlock.itemName)
            setSendTime(this@RequestAiSessionActionReportBlock.itemIndex.toLong())
            setQuestion(WxEngineMgr.getLastSuggestedText())
            setCandidateScene(ImeLogReporter.getInputLevel())
            setStartTime(this@RequestAiSessionActionReportBlock.editTextType)
            setTraceId(this@RequestAiSessionActionReportBlock.sendId)
            setRequestId(this@RequestAiSessionActionReportBlock.requestId)
            // true becomes "1", false becomes "2", and null becomes the empty string.
            setContentType(contentSourceFromRequestEditView?.let {
                if (it) "1" else "2"
            } ?: "")
            setReason(this@RequestAiSessionActionReportBlock.userEditorScene)
            // Each optional setter runs only for a non-null value, so absent fields stay unset.
            this@RequestAiSessionActionReportBlock.queryLength?.let { setTimeout(it) }
            this@RequestAiSessionActionReportBlock.pageContentLoad?.let { setBatchSize(it) }
            this@RequestAiSessionActionReportBlock.panelStayDuration?.let { setRetryCount(it) }
            this@RequestAiSessionActionReportBlock.source?.let { setQuestionSource(it) }
            this@RequestAiSessionActionReportBlock.contentType?.let { setQuestionId(it) }
            this@RequestAiSessionActionReportBlock.sentType?.let { setSummary(it) }
            this@RequestAiSessionActionReportBlock.bubbleType?.let { setCategory(it) }
            // The entry point is reported by its logName string, not the enum itself.
            this@RequestAiSessionActionReportBlock.actionSource?.let { setSuggestion(it.logName) }
            this@RequestAiSessionActionReportBlock.answerLength?.let { setVersion(it) }
            this@RequestAiSessionActionReportBlock.sessionId?.let { setTag(it) }
            this@RequestAiSessionActionReportBlock.actionContext?.let { setAnswerText(it) }
            this@RequestAiSessionActionReportBlock.templateId?.let { setAnswer(it) }
            this@RequestAiSessionActionReportBlock.itemText?.let { setScene(it) }
        }
        ImeLogReporter.sendReport(logId, message)
    }

}
