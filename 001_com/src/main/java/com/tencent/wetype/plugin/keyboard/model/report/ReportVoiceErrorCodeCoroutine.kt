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
        // Same fields as the content-error report, but requestId is recorded instead of audioMsg.
        // getRequest is called without the extra true flag.
        val event = CacheStatsEvent.newBuilder()
            .setHeader(getRequest("wt_voice_input_error", timestamp = timestamp))
            .setMissCount(localErrorCode.toLong())
            .setHitCount(errType.toLong())
            .setEvictCount(errCode.toLong())
            .setRetryCount(android.os.Process.myPid().toLong())
            .setStorageKey(DeviceInfo.getInfo())
            .setLoadMillis(failureTime)
            .setQueueMillis(recoveryTime)
            .setContext(context)
            .setSizeBytes(isOffline)
            .setErrorMessage(requestId)
        ImeLogReporter.sendReport("wt_voice_input_error", event)
    }
