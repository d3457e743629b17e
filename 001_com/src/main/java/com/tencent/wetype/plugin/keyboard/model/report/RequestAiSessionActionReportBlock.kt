/*
 * Builds one AiSessionRecord when invoked with a timestamp and sends it under the caller's log id.
 * Apart from the content source, each parameter goes to the setter of the matching name. The
 * suggested text and input level are read from FusionDictHelper and ImeLogReporter at invoke time,
 * so they reflect the state when the block runs, not when it was constructed.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.model.WxEngineMgr as FusionDictHelper
import app.beltalio.AiAction
import app.beltalio.AiQuestionSource
import app.beltalio.AiSessionRecord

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

    override suspend fun invoke(time: Long) {
        val message = AiSessionRecord.newBuilder().apply {
            // Only logId and the timestamp feed the metadata; the block's requestId goes to its
            // own field below.
            meta = ImeLogReporter.getRequest(logId, timestamp = time)
            // Every block field is read with the this@ qualifier, since the builder has properties
            // of the same names and is the nearer receiver inside apply.
            setAction(this@RequestAiSessionActionReportBlock.action)
            setItemName(this@RequestAiSessionActionReportBlock.itemName)
            setItemIndex(this@RequestAiSessionActionReportBlock.itemIndex)
            setSuggestedText(FusionDictHelper.lastSuggestedText)
            setInputLevel(ImeLogReporter.getInputLevel())
            setEditTextType(this@RequestAiSessionActionReportBlock.editTextType)
            setSendId(this@RequestAiSessionActionReportBlock.sendId)
            setRequestId(this@RequestAiSessionActionReportBlock.requestId)
            // Null maps to an empty string, true to "1" and false to "2", so this field is always
            // set.
            setContentSource(contentSourceFromRequestEditView?.let {
                if (it) "1" else "2"
            } ?: "")
            setUserEditorScene(this@RequestAiSessionActionReportBlock.userEditorScene)
            // Each optional value below is set only when non-null; otherwise its field keeps the
            // builder's starting value.
            this@RequestAiSessionActionReportBlock.queryLength?.let { setQueryLength(it) }
            this@RequestAiSessionActionReportBlock.pageContentLoad?.let { setPageContentLoad(it) }
            this@RequestAiSessionActionReportBlock.panelStayDuration?.let { setPanelStayDuration(it) }
            this@RequestAiSessionActionReportBlock.source?.let { setSource(it) }
            this@RequestAiSessionActionReportBlock.contentType?.let { setContentType(it) }
            this@RequestAiSessionActionReportBlock.sentType?.let { setSentType(it) }
            this@RequestAiSessionActionReportBlock.bubbleType?.let { setBubbleType(it) }
            // Only the entry point's logName string is recorded, not the entry point itself.
            this@RequestAiSessionActionReportBlock.actionSource?.let { setActionSource(it.logName) }
            this@RequestAiSessionActionReportBlock.answerLength?.let { setAnswerLength(it) }
            this@RequestAiSessionActionReportBlock.sessionId?.let { setSessionId(it) }
            this@RequestAiSessionActionReportBlock.actionContext?.let { setActionContext(it) }
            this@RequestAiSessionActionReportBlock.templateId?.let { setTemplateId(it) }
            this@RequestAiSessionActionReportBlock.itemText?.let { setItemText(it) }
        }
        // Sends only after the builder is fully populated, using the same log id that went into
        // the metadata.
        ImeLogReporter.sendReport(logId, message)
    }

}
