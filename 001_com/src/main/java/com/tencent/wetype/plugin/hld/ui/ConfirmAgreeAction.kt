/*
 * Agree handler for the second privacy sheet. It dismisses the sheet, reports an agree click in
 * the confirm scene, then lets HldPrivacyInfoUI open the activation flow and close.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import dialog.BottomSheetDialog

internal class ConfirmAgreeAction(
    private val bottomSheet: BottomSheetDialog,
    private val ui: HldPrivacyInfoUI
) : () -> Unit {
    override fun invoke() {
        bottomSheet.dismiss()
        ImeLogReporter.reportAppSceneWithDefaults(
            ReportScene.wt_app_scene_intro_privacy_confirm,
            ReportAction.wt_app_action_click_agree
        )
        ui.finishAfterAgree()
    }
}
