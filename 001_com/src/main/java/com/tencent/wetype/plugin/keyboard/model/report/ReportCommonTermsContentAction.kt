/*
 * Sends one report about a common-terms item, carrying the action, text and the send, request and
 * context ids given to the constructor. The caller supplies the log id, which is used for both the
 * stat packet and the send. The input session id and scene config are read when invoke runs.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CommonTermsAction
import app.beltalio.CommonTermsContentReport

class ReportCommonTermsContentAction(
    private val logId: String,
    private val action: CommonTermsAction,
    private val text: String,
    private val sendId: String,
    private val requestId: String,
    private val actionContext: String,
) : suspend (Long) -> Unit {
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        // buildStatPacket gets true as its second argument here, unlike the calls that omit it.
        val builder = CommonTermsContentReport.newBuilder()
            .setStatPacket(reporter.buildStatPacket(logId, true, createdTimeMs = createdTimeMs))
            .setAction(action)
            .setText(text)
            .setSendId(sendId)
            .setRequestId(requestId)
            .setActionContext(actionContext)
            .setInputSessionId(ImeLogReportMgr.getSessionId())
            .setSceneConfig(reporter.getSceneConfig())
        reporter.sendReport(logId, builder)
    }
}
