/*
 * Sends one user action on a common term as a TranslateConfig record under
 * wt_stat_common_terms_user_action_report. The request header uses the given timestamp. The client
 * version, scene config and the engine's last suggested text are read when the report is built,
 * and the other fields come from the constructor.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CommonTermsAction
import app.beltalio.TranslateConfig
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr

class CommonTermsActionReport(
    private val action: CommonTermsAction,
    private val termId: String?,
    private val actionContext: String,
    private val sendId: String,
    private val requestId: String,
    private val itemIndex: Int,
) {

    suspend operator fun invoke(timestamp: Long) {
        TranslateConfig.newBuilder()
            .setRequest(ImeLogReporter.getRequest("wt_stat_common_terms_user_action_report", timestamp = timestamp))
            .setClientVersion(AppBuildInfo.CLIENT_VERSION)
            .setSceneConfig(ImeLogReporter.getSceneConfig())
            .setAction(action)
            .setTermId(termId ?: "")
            .setActionContext(actionContext)
            .setSendId(sendId)
            .setRequestId(requestId)
            .setLastSuggestedText(WxEngineMgr.lastSuggestedText)
            .setItemIndex(itemIndex)
            .run {
                ImeLogReporter.sendReport("wt_stat_common_terms_user_action_report", this)
            }
    }
}
