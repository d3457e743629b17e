package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import app.beltalio.AppPushInfo

/**
 * Builds an AppPushInfo event with a header for wt_stat_user_devicetoken_info at the given
 * timestamp, device info and the token, then sends it under that log id.
 */
internal suspend fun ImeLogReporter.reportAppPushInfoCoroutine(timestamp: Long, token: String?) {
        val event = AppPushInfo.newBuilder()
            .setHeader(getRequest(logId = "wt_stat_user_devicetoken_info", timestamp = timestamp))
            .setDeviceInfo(DeviceInfo.getInfo())
            .setToken(token)
        sendReport("wt_stat_user_devicetoken_info", event)
    }
