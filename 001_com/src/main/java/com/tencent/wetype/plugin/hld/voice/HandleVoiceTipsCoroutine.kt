/*
 * Decides whether to show a voice tip. It checks the time since the last shown tip, allows at most
 * two shows, and checks the time since the last send. Only the Send and WindowShown sources reach
 * their handlers.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.utils.warn

internal suspend fun handleVoiceTipsCoroutine(
    lastAroundText: ImeAroundText?,
    from: TriggerSource
) {
    ImeVoiceInputMgr.warn("handleVoiceTips lastAroundText = ${lastAroundText == null}, from = $from")
    // 距上次展示已超过间隔且展示次数少于 2 次
    if (ServerClock.now() - ErrorReason.lastShowTime > ImeVoiceInputMgr.longTimeout && ErrorReason.shownCount < 2) {
        // A second, shorter gate: the last send must be older than shortTimeout.
        if (ServerClock.now() - ErrorReason.lastSendTime > ImeVoiceInputMgr.shortTimeout) {
            when (from) {
                TriggerSource.Send -> {
                    ImeVoiceInputMgr.handleVoiceTipsWhenSend(lastAroundText)
                }

                TriggerSource.WindowShown -> {
                    ImeVoiceInputMgr.handleVoiceTipsWhenWindowShown()
                }

                else -> {
                    // 其他触发源不进行提示
                }
            }
        }
    }
}
