/*
 * Reports voice input error codes under wt_voice_input_error. It packs the caller's codes,
 * timings, context, offline flag and request id, plus process id and device info, into a
 * CacheStatsEvent. Unlike the content error report, getRequest gets no second argument, and
 * sendReport is called through ImeLogReporter by name.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import app.beltalio.CacheStatsEvent

internal suspend fun ImeLogReporter.reportVoiceInputErrorCodeCoroutine(
        timestamp: Long,
        localErrorCode: Int,
        errType: Int,
        errCode: Int,
        failureTime: Long,
        recoveryTime: Long,
        context: String,
        isOffline: Long,
        requestId: String,
    ) {
        val event: CacheStatsEvent.Builder = CacheStatsEvent.newBuilder()
        event.header = getRequest("wt_voice_input_error", timestamp = timestamp)
        event.localErrorCode = localErrorCode
        event.errType = errType
        event.errCode = errCode
        event.pid = android.os.Process.myPid()
        event.deviceInfo = DeviceInfo.getInfo()
        event.failureTime = failureTime
        event.recoveryTime = recoveryTime
        event.context4 = context
        event.isOffline = isOffline
        event.requestId = requestId
        ImeLogReporter.sendReport("wt_voice_input_error", event)
    }
