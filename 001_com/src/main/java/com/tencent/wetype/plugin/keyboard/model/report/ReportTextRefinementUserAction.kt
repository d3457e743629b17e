/*
 * Reports one text-refinement user action under a fixed log id. The constructor fixes the send id,
 * edit text type, action, source, trigger scene and the numeric metrics, which are passed through
 * unchanged as Long. The input session id, foreground package name and scene config are read when
 * invoke runs.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import app.beltalio.TextRefinementAction
import app.beltalio.TextRefinementSource
import app.beltalio.TextRefinementUserActionReport

class ReportTextRefinementUserAction(
    private val sendId: String,
    private val editTextType: String,
    private val action: TextRefinementAction,
    private val source: TextRefinementSource,
    private val queryLen: Long,
    private val duration: Long,
    private val isDiff: Long,
    private val finalDiffCnts: Long,
    private val context: String,
    private val isVoice: Long,
    private val index: Long,
    private val triggerScene: String,
) : suspend (Long) -> Unit {
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        // The session id and foreground package are taken at send time, so a delayed invoke
        // reports the package that is current then.
        val grammarBuilder = TextRefinementUserActionReport.newBuilder()
            .setStatPacket(reporter.buildStatPacket("wt_stat_text_refinement_user_action_report", createdTimeMs = createdTimeMs))
            .setSendId(sendId)
            .setInputSessionId(ImeLogReportMgr.getSessionId())
            .setForegroundPackageName(WxEngineMgr.getCurrentPackageName())
            .setEditTextType(editTextType)
            .setSceneConfig(reporter.getSceneConfig())
            .setAction(action)
            .setSource(source)
            .setQueryLen(queryLen)
            .setDuration(duration)
            .setIsDiff(isDiff)
            .setFinalDiffCnts(finalDiffCnts)
            .setContext(context)
            .setIsVoice(isVoice)
            .setIndex(index)
            .setTriggerScene(triggerScene)
        // The log id matches the literal in buildStatPacket. Changing one without the other splits
        // packet and send.
        reporter.sendReport("wt_stat_text_refinement_user_action_report", grammarBuilder)
    }
}
