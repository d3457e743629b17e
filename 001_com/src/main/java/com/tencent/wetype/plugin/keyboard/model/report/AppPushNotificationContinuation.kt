/*
 * Builds a push-notification user-action report from the stored action, token and request id, then
 * hands it to ImeLogReporter.sendReport.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.PushAction
import app.beltalio.PushRequest

class AppPushNotificationContinuation (
    private val action: PushAction,
    private val token: String,
    private val reqId: String
) {

    private suspend fun reportAppPushNotification(timestamp: Long) {
        // This one id selects both the request header and the report channel.
        val id = "wt_stat_push_user_action_report"
        val builder = PushRequest.newBuilder()
            .setTarget(ImeLogReporter.getRequest(id, timestamp = timestamp))
            .setAction(action)
            .setToken("push_id=$token")
            .setMessage(reqId)
        ImeLogReporter.sendReport(id, builder)
    }
}
