package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CommonTermsAction
import app.beltalio.TranslateConfig

/**
 * Sends one common-terms event under logId. That id names both the header and the send.
 */
class ReportCommonTermsContentAction(
    private val logId: String,
    private val action: CommonTermsAction,
    private val text: String,
    private val sendId: String,
    private val requestId: String,
    private val actionContext: String,
) : suspend (Long) -> Unit {
    /**
     * The input session id and scene config are read when this runs, not when the action is built.
     */
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        val builder = TranslateConfig.newBuilder()
            .setEngineInfo(reporter.getRequest(logId, true, timestamp = createdTimeMs))
            .setTermsType(action)
            .setOutputText(text)
            .setSourceLanguage(sendId)
            .setTargetLanguage(requestId)
            .setContext(actionContext)
            .setTag(ImeLogReportMgr.getSessionId())
            .setKeyboardType(reporter.getSceneConfig())
        reporter.sendReport(logId, builder)
    }
}
