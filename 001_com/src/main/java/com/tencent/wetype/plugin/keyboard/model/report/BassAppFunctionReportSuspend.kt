/*
 * Builds and sends one app common action report when invoked with a timestamp. The request header
 * is stamped with curTime, and scene, action and context are copied from the constructor. For the
 * plus page or a plus click, six setting switches are added as 0 or 1 flags before the message
 * goes to ImeLogReporter.sendReport.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.beltalio.AppCommonActionReport
import app.beltalio.ReportAction
import app.beltalio.ReportScene

internal class BassAppFunctionReportSuspend(
    private val appScene: ReportScene,
    private val action: ReportAction,
    private val actionContext: String,
    private val actionContextExtra: String?,
) :
    suspend (Long) -> Unit {

    override suspend fun invoke(curTime: Long) {
        val builder = AppCommonActionReport.newBuilder()
            .setRequest(ImeLogReporter.getRequest(logId = "wt_stat_app_common_action_report", timestamp = curTime))
            .setScene(appScene)
            .setAction(action)
            .setActionContext(actionContext)
        // A null extra leaves the builder field untouched instead of writing a value.
        if (actionContextExtra != null) {
            builder.actionContextExtra = actionContextExtra
        }
        // The plus page also reports the state of its switches
        if (appScene == ReportScene.wt_app_scene_subpage_plus ||
            action == ReportAction.wt_app_action_click_plus
        ) {
            val flag1 = if (ImeSettingUtil.isPlusFlagA()) 1L else 0L
            val flag2 = if (ImeSettingUtil.isPlusFlagB()) 1L else 0L
            val flag3 = if (ImeSettingUtil.isPlusFlagC()) 1L else 0L
            val flag4 = if (ImeSettingUtil.isPlusFlagD()) 1L else 0L
            val flag5 = if (ImeSettingUtil.isPlusFlagE()) 1L else 0L
            val flag6 = if (ImeSettingUtil.isPlusFlagF()) 1L else 0L
            // The slots shift after the second switch: flag3, flag4, flag5 and flag6 go to
            // setFlag4, setFlag5, setFlag6 and setFlag7, and setFlag3 is never set here.
            builder.setFlag1(flag1).setFlag2(flag2).setFlag7(flag6)
                .setFlag4(flag3).setFlag5(flag4).setFlag6(flag5)
        }
        ImeLogReporter.sendReport(reportId = "wt_stat_app_common_action_report", message = builder)
    }

}
