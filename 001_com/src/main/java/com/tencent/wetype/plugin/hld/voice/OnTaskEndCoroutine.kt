/*
 * Handles the end of one recognition request task. It first reports timing for tracked tasks and
 * handles errors, then parses the outer response and the nested translation response. It merges
 * the nested response into the owner's container, refreshes the recognized text, and checks for
 * session end, timeout and no-voice conditions. Last, it applies the server's packet size and
 * interval and reports state. Every early return skips finishReport and scheduleNext, so only the
 * full success path schedules the next step.
 */
package com.tencent.wetype.plugin.hld.voice

import android.os.SystemClock
import com.tencent.wetype.pb.WtVoiceTrans
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.showToast
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.Logger2
import app.beltalio.PcmType

/**
 * onTaskEnd 回调: 解析识别响应并更新识别结果与请求参数
 */
class OnTaskEndCoroutine(
    private val errCode: Int,
    private val owner: NetSceneImeVoiceTransV2,
    private val taskId: Int,
    private val reqBytes: ByteArray?,
    private val respBytes: ByteArray?
) {

    suspend fun run() {
        // A debug switch replaces the real code with 1000000 to simulate a failed request.
        val errorCode = if (ImeDebugConfig.isTestVoiceSimulateRequestError()) 1000000 else errCode
        owner.logInfo("onTaskEnd taskId:$taskId, errCode:$errorCode")
        // The pair holds a task id and an elapsed-realtime start time, and the cost is logged only
        // for the matching task.
        owner.pendingTaskInfo?.let {
            if (taskId == it.first) {
                Logger2.info(owner.TAG, "onTaskEnd: costTime=${SystemClock.elapsedRealtime() - it.second}")
            }
        }
        // The triple holds a task id, a wall-clock start and a request length. It is reported only
        // when the id matches, but it is cleared on any task end once it is set.
        owner.sentenceTaskInfo?.let {
            if (taskId == it.first) {
                ImeLogReporter.reportVoiceTracing(
                    sceneReport = ImeVoiceInputMgr.getSceneReport(),
                    pcmType = PcmType.first_data_request,
                    costTime = System.currentTimeMillis() - it.second,
                    ext = "errCode=$errorCode&requestDataLen=${it.third}"
                )
            }
            owner.sentenceTaskInfo = null
        }
        // When handleTaskError returns true, the request is cancelled and a final state with
        // isNoVoice set to true is reported.
        if (owner.handleTaskError(errorCode, taskId)) {
            owner.cancelRequest()
            owner.callbacks?.reportState(
                errorCode, errorCode, "", owner,
                false, true
            )
            return
        }

        // Missing request or response bytes report code 25 or 24, but only when no other error
        // code is already set.
        if (reqBytes == null) {
            owner.logInfo("onTaskEnd req is null")
            if (errorCode == 0) {
                owner.callbacks?.reportErrorCode(25, 0, "")
            }
            return
        }
        if (respBytes == null) {
            owner.logInfo("onTaskEnd resp is null")
            if (errorCode == 0) {
                owner.callbacks?.reportErrorCode(24, 0, "")
            }
            return
        }
        owner.handleTaskResult(errorCode, taskId, reqBytes)

        // Parsing uses protobuf parseFrom, which throws on malformed bytes. The exception reaches
        // the caller of run.
        val resp = WtVoiceTrans.ImeVoiceTranslateResp.parseFrom(respBytes)
        // The flag is cleared before reporting, so the AB test hit info is sent at most once per
        // owner.
        if (owner.needAbTestReport) {
            owner.needAbTestReport = false
            val abTestHitedInfoList = resp.abTestHitedInfoList ?: emptyList()
            debug(
                owner,
                "onTaskEnd abTestHitedInfoList.size = ${abTestHitedInfoList.size}, abTestHitedInfoList = ${abTestHitedInfoList.joinToString("&")}"
            )
            ImeLogReportMgr.updateVoiceAbTestHitInfo(abTestHitedInfoList)
        }
        val translateResult = resp.translateResult
        // An empty nested payload reports code 29 when there is no other error.
        if (translateResult.isEmpty()) {
            owner.logInfo("onTaskEnd translateResult is null")
            if (errorCode == 0) {
                owner.callbacks?.reportErrorCode(29, 0, "")
            }
            return
        }

        val response = WtVoiceTrans.ImeVoiceTransResponse.parseFrom(translateResult)
        owner.applyVoiceTransResponse(response)
        owner.sessionTransText = response.sessionTransText.toStringUtf8()

        val sessionTransEndFlag = response.sessionTransEndflag
        val sessionFinishedVoiceIds = response.sessionFinishedVoiceidsList
        owner.logInfo(
            "onTaskEnd taskId:$taskId, sessionTransText=${owner.sessionTransText.length}, " +
                    "sessionTransEndflag=$sessionTransEndFlag, " +
                    "response.sessionFinishedVoiceidsList = ${sessionFinishedVoiceIds.joinToString()}"
        )
        owner.logDebug("onTaskEnd response sessionTransText=${owner.sessionTransText.replace("\n", "&&")}")
        owner.logInfo(
            "onTaskEnd response sessionFinishedSessionText=${response.sessionFinishedSessionText.toStringUtf8().length}, " +
                    "lastFinishedVoiceId=${response.lastFinishedVoiceId}"
        )
        owner.logDebug(
            "onTaskEnd response sessionFinishedSessionText=${response.sessionFinishedSessionText.toStringUtf8().replace("\n", "&&")}, " +
                    "lastFinishedVoiceId=${response.lastFinishedVoiceId}"
        )
        owner.container.updateFromVoiceTransResponse(response)
        // If the server marks the session as ended while recording is still running, the request
        // is cancelled and code 100001 is reported as final.
        if (owner.container.isSessionRespEnd() && !owner.isRecordFinish) {
            owner.logError("onTaskEnd isSessionRespEnd is true, but isRecordFinish is false, unreasonable")
            owner.cancelRequest()
            owner.callbacks?.reportState(
                100001, 100001,
                "", owner, false, true
            )
            if (ImeDebugConfig.isInternalBuild()) {
                showToast("后台返回结束标记")
            }
            return
        }

        // When the session has ended and recording is finished, finishRecord runs, and the result
        // is still updated below.
        if (owner.container.isSessionRespEnd() && owner.isRecordFinish) {
            owner.logInfo("onTaskEnd isSessionRespEnd && isRecordFinish")
            owner.finishRecord()
        }

        // The old text is kept so later steps can detect the first non-blank result and any change
        // in the text.
        val oldResult = owner.resultText
        owner.setFusionResult(owner.container.getResult())
        owner.logDebug("onTaskEnd result=${owner.resultText}")
        var isNoVoice = true
        if (owner.resultText.isNotBlank()) {
            // The retry count is shared through NetSceneImeVoiceTransV2, so recognizing text
            // resets it for all sessions.
            NetSceneImeVoiceTransV2.noVoiceRetryCount = 0
            // Each tracing record is reported once and then cleared. cutBeforeShow is 1 when the
            // first-show report has already been consumed.
            owner.cutTaskInfo?.let {
                val costTime = System.currentTimeMillis() - it.first
                ImeLogReporter.reportVoiceTracing(
                    sceneReport = ImeVoiceInputMgr.getSceneReport(),
                    pcmType = it.second,
                    costTime = costTime,
                    ext = "sentenceFileLength=${it.third}&resultLen=${owner.resultText.length}" +
                            "&interval=${owner.interval}&cutBeforeShow=${if (owner.firstTaskInfo == null) 1 else 0}"
                )
                owner.cutTaskInfo = null
            }
            owner.firstTaskInfo?.let {
                val costTime = System.currentTimeMillis() - it.second
                ImeLogReporter.reportVoiceTracing(
                    sceneReport = ImeVoiceInputMgr.getSceneReport(),
                    pcmType = PcmType.first_request_to_show,
                    costTime = costTime,
                    ext = "requestDataLen=${it.third}&firstTaskId=${it.first}" +
                            "&showTaskId=$taskId&resultLen=${owner.resultText.length}&interval=${owner.interval}"
                )
                owner.firstTaskInfo = null
            }

            // The first-recognition time is recorded only on the change from blank to non-blank
            // text, and only after a request start time has been set.
            if (oldResult.isBlank() && owner.voiceRequestStartTime != 0L) {
                owner.voiceFirstRecognizeTime = SystemClock.elapsedRealtime()
                warn(owner, "voiceFirstRecognizeTime = ${owner.voiceFirstRecognizeTime}")
            }
        } else if (!owner.isRecognizedOnce && owner.requestCount > 10 &&
            SystemClock.elapsedRealtime() - owner.lastTextTime > owner.timeoutThreshold && owner.readOffset > 5000
        ) {
            owner.logWarn("onTaskEnd long time request not voice text")
            owner.timeoutFallback = true
            ErrorReason.markErrorTime(System.currentTimeMillis())
            owner.callbacks?.reportTimeout(
                26, 0, "oldReadOffset=${owner.readOffset}",
                owner.voiceRequestDuration
            )
        } else if (!owner.isRecognizedAny && owner.requestCount > 3 &&
            owner.readOffset > 1000
        ) {
            owner.logWarn("onTaskEnd not voice text, but has request")
            owner.hasNoVoiceRequest = true
            NetSceneImeVoiceTransV2.noVoiceRetryCount++
            if (NetSceneImeVoiceTransV2.noVoiceRetryCount >= 2) {
                NetSceneImeVoiceTransV2.noVoiceRetryCount = 0
                ErrorReason.markErrorTime(System.currentTimeMillis())
            }
        }
        // isNoVoice stays true for complete text. Otherwise it becomes true only when every voice
        // id has received its end response.
        if (!owner.isTextComplete(owner.resultText)) {
            isNoVoice = owner.container.isAllVoiceIdRespEnd()
        }

        // lastTextTime moves only when the text changes, which drives the timeout check above on
        // later calls.
        if (oldResult != owner.resultText) {
            owner.lastTextTime = owner.currentTime
        }
        owner.callbacks?.reportState(
            errorCode, errorCode, "", owner, owner.isOffline, isNoVoice,
            requestElapsedTime = owner.requestElapsedTime, sentenceInterval = owner.sentenceInterval
        )
        owner.voiceEndFlag = isNoVoice
        // A non-positive server value keeps the previous packet size.
        owner.maxPacketSize =
            if (response.maxPacketSize <= 0) owner.maxPacketSize else response.maxPacketSize
        // The interval is clamped to the range 120 to 240. For example, 50 becomes 120, 300
        // becomes 240 and 200 stays 200.
        owner.interval = response.interval.coerceAtLeast(120)
            .coerceAtMost(240)
        owner.logInfo("onTaskEnd max_send_byte_per_pack = ${owner.maxPacketSize}, interval = ${owner.interval}")

        owner.finishReport()

        owner.scheduleNext()
    }
}
