/*
 * Waits recordStopDelayTime milliseconds, then finishes voice input; cancellation during the wait
 * skips finishing.
 */
package com.tencent.wetype.plugin.hld.voice

import kotlinx.coroutines.delay

internal suspend fun voiceInputEndCoroutine(recordStopDelayTime: Long) {
    delay(recordStopDelayTime)
    ImeVoiceInputMgr.finishVoiceInput()
}
