/*
 * Reports one sent query as an AppInfo2 record under wt_stat_user_query. The request header comes
 * from getRequest with false as its second argument.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.AppInfo2
import com.tencent.wetype.plugin.hld.model.WxEngineMgr

class StatUserQueryReport(
    private val sendId: String,
    private val sendLength: Int,
    private val dropLength: Int,
    private val editTextType: Long
) {

    suspend operator fun invoke(timestamp: Long) {
        // The send id goes into app name, send length into timestamp, drop length into duration,
        // last suggested text into name, input level into scene type, edit text type into bytes
        // and scene config into keyboard type.
        AppInfo2.newBuilder()
            .setDetail(ImeLogReporter.getRequest("wt_stat_user_query", false, timestamp = timestamp))
            .setAppName(sendId)
            .setTimestamp(sendLength.toLong())
            .setDuration(dropLength.toLong())
            .setName(WxEngineMgr.getLastSuggestedText())
            .setSceneType(ImeLogReporter.getInputLevel())
            .setBytes(editTextType)
            .setKeyboardType(ImeLogReporter.getSceneConfig())
            .run { ImeLogReporter.sendReport("wt_stat_user_query", this) }
    }
}
