/*
 * Reports voice input content errors. One InputEventRecord2 holds a common-info header for
 * wt_voice_input_content_error, the caller's error codes, timings, context, offline flag and audio
 * message, plus process id and device info. It is sent under the same log id.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import app.beltalio.InputEventRecord2

internal suspend fun ImeLogReporter.reportVoiceInputContentErrorCoroutine(
        timestamp: Long,
        localErrorCode: Int,
        errType: Int,
        errCode: Int,
        failureTime: Long,
        recoveryTime: Long,
        context: String,
        isOffline: Long,
        audioMsg: String
    ) {
        val event = InputEventRecord2.newBuilder()
            .setCommonInfo(getRequest(logId = "wt_voice_input_content_error", true, timestamp = timestamp))
            .setLocalErrorCode(localErrorCode)
            .setErrType(errType)
            .setErrCode(errCode)
            .setPid(android.os.Process.myPid())
            .setDeviceInfo(DeviceInfo.getInfo())
            .setFailureTime(failureTime)
            .setRecoveryTime(recoveryTime)
            .setContext3(context)
            .setIsOffline(isOffline)
            .setAudioMsg(audioMsg)
        sendReport("wt_voice_input_content_error", event)
    }
