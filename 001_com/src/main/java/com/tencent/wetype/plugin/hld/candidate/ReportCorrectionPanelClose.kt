/*
 * Reports that the correction panel closed, then refreshes the panel. Both reports use the same
 * close action and the cloud correction manager's current correction, which may be null.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrectionDetail
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrectionExtra
import app.beltalio.CorrectionAction

internal suspend fun reportCorrectionPanelClose() {
    val testId = ImeLogReportMgr.getAbTestParam()
    val reportCorrectAction = CorrectionAction.wt_correction_panel_close
    val currentCorrectMgr = ImeCloudCorrectMgr
    ImeLogReporter.reportCorrectionExtra(reportCorrectAction, currentCorrectMgr.currentCorrect, abTestParam = testId)
    // The post text is null when there is no current correction, because of the safe call.
    ImeLogReporter.reportCorrectionDetail(reportCorrectAction, currentCorrectMgr.currentCorrect?.postText, currentCorrectMgr.currentCorrect)
    ImeKeyboardSwitch.refreshCorrectionPanel()
}
