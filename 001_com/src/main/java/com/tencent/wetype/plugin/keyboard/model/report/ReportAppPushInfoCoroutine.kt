package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import emoji.AppPushInfo

/**
 * token is nullable and is handed to setToken unchanged.
 */
internal suspend fun ImeLogReporter.reportAppPushInfoCoroutine(timestamp: Long, token: String?) {
        val event = AppPushInfo.newBuilder()
            .setHeader(getRequest(lid = "wt_stat_user_devicetoken_info", timestamp = timestamp))
            .setDeviceInfo(DeviceInfo.getInfo())
            .setToken(token)
        writeLog("wt_stat_user_devicetoken_info", event)
    }
