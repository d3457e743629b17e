package com.tencent.wetype.plugin.hld.voice.offline

import voice.data.LocalFusionRequestData
import voice.data.OfflineRequestData
import voice.data.OfflineResponseData
import voice.data.RecognitionCallback

/**
 * 离线语音识别引擎
 *
 * The session that [OfflineRequestCenter] answers: the end of each recognition request and of each
 * local fusion. The center calls them as [start] and [startWithCallback].
 */
interface OfflineVoiceEngine {

    /**
     * Takes separate response and request data objects.
     */
    fun onRequestEnd(requestId: Long, errorCode: Int, responseData: OfflineResponseData?, requestData: OfflineRequestData?)

    /**
     * Reports the fused text of one voice id.
     */
    fun onLocalFusionEnd(requestId: Long, errorCode: Int, fusionResult: RecognitionCallback, localFusionRequest: LocalFusionRequestData?)

    fun start(requestId: Long, errorCode: Int, offlineResponseData: OfflineResponseData?, requestData: OfflineRequestData?) =
        onRequestEnd(requestId, errorCode, offlineResponseData, requestData)

    fun startWithCallback(requestId: Long, errorCode: Int, callback: RecognitionCallback, fusionRequestData: LocalFusionRequestData?) =
        onLocalFusionEnd(requestId, errorCode, callback, fusionRequestData)
}
