/*
 * Forwards a keyboard action and an optional context string to ImeLogReporter, always tagged with
 * the keyboard scene, and exposes a fixed log tag.
 */
package com.tencent.wetype.plugin.hld.delete

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.TagProvider
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

object DeleteHandleReportMgr: TagProvider {
    fun reportAction(action: KeyboardAction, actionContext: String = "") {
        ImeLogReporter.reportAction(action, SceneType.scene_keyboard, actionContext)
    }

    override val TAG: String
        get() = "DeleteHandleReportMgr"
}
