/*
 * Entry point for recognition results: they are dropped after a forced stop or while
 * isNormalOrAnimating() is true, and otherwise the stepwise write runs through
 * cancelPreviousThenRun under the key TAG plus "onDetected".
 */
package com.tencent.wetype.plugin.hld.voice

import app.log.Logger2
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare

/**
 * 语音识别结果，供外部更新
 * */
suspend fun ImeVoiceInputMgr.onDetectedCoroutine(currentDetectStr: String, endFlag: Boolean) {
    Logger2.i(TAG, "onDetected: forceStopWithoutResidualResult=$isForceStop, voiceKeyboardStatus=${voiceKeyboardStatus.value}")
    if (isForceStop || isNormalOrAnimating()) {
        Logger2.i(TAG, "onDetected: discard the result")
        return
    }
    ConcurrencyShare.getInstance().cancelPreviousThenRun("${TAG}onDetected") {
        detectStepCoroutine(currentDetectStr, endFlag)
    }
}
