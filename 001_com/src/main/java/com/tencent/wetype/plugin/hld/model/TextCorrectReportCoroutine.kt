package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wxhld.info.TextCorrectReportV2

/**
 * Body of `WxEngineMgr.reportTextCorrectionSelectInfo`: forwards [event] to the engine.
 */
internal suspend fun WxEngineMgr.textCorrectReportCoroutine(event: TextCorrectReportV2) {
    // Forwards the event unchanged; nothing is filtered or checked here.
    EngineFacade.reportTextCorrect(event)
}
