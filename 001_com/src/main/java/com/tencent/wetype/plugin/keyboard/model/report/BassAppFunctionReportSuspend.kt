package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.beltalio.ImeStats
import app.beltalio.ReportAction
import app.beltalio.ReportScene

/**
 * Report task for a common app action. When invoked with the current time, it builds one message
 * and sends it under a fixed report id.
 */
internal class BassAppFunctionReportSuspend(
    private val appScene: ReportScene,
    private val action: ReportAction,
    private val actionContext: String,
    private val actionContextExtra: String?,
) :
    suspend (Long) -> Unit {

    override suspend fun invoke(curTime: Long) {
        val builder = ImeStats.newBuilder()
            .setSessionInfo(ImeLogReporter.getRequest(logId = "wt_stat_app_common_action_report", timestamp = curTime))
            .setSceneName(appScene.name)
            .setSceneId(appScene.number.toString())
            .setSceneKey(action.name)
            .setCandidateCount(action.number.toLong())
            .setExtraInfo(actionContext)
        // Extra context is optional. When it is null, the builder field is left unset rather than
        // assigned.
        if (actionContextExtra != null) {
            builder.setSourceId(actionContextExtra)
        }
        // The plus page also reports the state of its switches
        if (appScene == ReportScene.wt_app_scene_subpage_plus ||
            action == ReportAction.wt_app_action_click_plus
        ) {
            // Each plus-page switch is sent as 1 when on and 0 when off.
            val flag1 = if (ImeSettingUtil.isPlusFlagA()) 1L else 0L
            val flag2 = if (ImeSettingUtil.isPlusFlagB()) 1L else 0L
            val flag3 = if (ImeSettingUtil.isPlusFlagC()) 1L else 0L
            val flag4 = if (ImeSettingUtil.isPlusFlagD()) 1L else 0L
            val flag5 = if (ImeSettingUtil.isPlusFlagE()) 1L else 0L
            val flag6 = if (ImeSettingUtil.isPlusFlagF()) 1L else 0L
            builder.setKeyboardLayout("flag1=$flag1&flag2=$flag2&flag4=$flag3&flag5=$flag4&flag6=$flag5&flag7=$flag6")
        }
        ImeLogReporter.sendReport(reportId = "wt_stat_app_common_action_report", message = builder)
    }

}
