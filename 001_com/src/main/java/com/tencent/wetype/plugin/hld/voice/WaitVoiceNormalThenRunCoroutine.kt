package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * 等待语音状态进入 NORMAL 状态，然后再执行 [action]。
 *
 * 监听 voiceKeyboardStatus 状态流，当状态为 NORMAL 时立即执行 action。
 * 为避免无限等待，设置了超时机制：超时后放弃等待并强制执行 action。
 *
 * @param timeout 超时时间（毫秒）
 * @param action 待执行的操作
 */
internal suspend fun waitVoiceNormalThenRunCoroutine(timeout: Long, action: () -> Unit) {
    try {
        // A timeout of zero or less times out at once and falls through to the forced run.
        withTimeout(timeout) {
            ImeVoiceInputMgr.voiceKeyboardStatus.first { it.isNormal }
            ImeVoiceInputMgr.warn("waitVoiceNormalThenRun: voiceKeyboardStatus -> NORMAL, executing action")
            action()
        }
    } catch (e: TimeoutCancellationException) {
        ImeVoiceInputMgr.warn("waitVoiceNormalThenRun: timeout, force executing action")
        // The action still runs on timeout, so the caller never loses it, just runs it late.
        action()
    }
}
