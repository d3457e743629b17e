package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import app.beltalio.PushRequest

/**
 * A null token is sent as an empty string.
 */
internal suspend fun ImeLogReporter.reportAppPushInfoCoroutine(timestamp: Long, token: String?) {
        val event = PushRequest.newBuilder()
            .setTarget(getRequest(logId = "wt_stat_user_devicetoken_info", timestamp = timestamp))
            .setMessage(DeviceInfo.getInfo())
            .setToken(token.orEmpty())
        sendReport("wt_stat_user_devicetoken_info", event)
    }
