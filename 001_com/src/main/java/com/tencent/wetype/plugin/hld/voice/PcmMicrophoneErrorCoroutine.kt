package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.delay

/**
 * Waits for the configured delay after a PCM microphone error, then hands over to [WxElroDex].
 */
internal object PcmMicrophoneErrorCoroutine {
    /**
     * If the coroutine is cancelled during the delay, the process kill never runs.
     */
    suspend fun run() {
        delay(FeatureUtil.getKillAllProcessDelayTime())
        WxElroDex.killAllProcesses()
    }
}
