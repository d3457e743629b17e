/*
 * Records the outcome of a fusion callback in the owner's container, choosing success or failure
 * by the error code. It then pushes the container's current result to the owner and reports a
 * zero-error state, but only when that result comes from fusion. It schedules the owner's next
 * step in every case, so a failed fusion does not stall the sequence.
 */
package com.tencent.wetype.plugin.hld.voice

import voice.data.RecognitionCallback

/**
 * onFusionFinish 回调: 按错误码更新容器中的融合结果
 */
class OnFusionFinishCoroutine(
    private val owner: NetSceneImeVoiceTransV2,
    private val errorCode: Int,
    private val data: RecognitionCallback
) {

    fun run() {
        owner.logDebug("onFusionFinish errorCode = $errorCode data = ${data.summary}")
        if (errorCode == 0) {
            owner.container.updateFusionFinish(data.id, data.text)
        } else {
            owner.container.updateFusionFail(data.id)
        }

        val resultData = owner.container.getResultData()
        if (resultData.from.isFusion()) {
            owner.setFusionResult(resultData.result)
            owner.callbacks?.reportState(
                0, 0,
                "", owner, owner.isOffline, true
            )
        }

        owner.scheduleNext()
    }
}
