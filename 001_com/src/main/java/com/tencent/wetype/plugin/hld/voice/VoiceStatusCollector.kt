/*
 * Reacts to each voice keyboard status. Recognizing statuses record a send start time, and
 * statuses other than the two animation ones refresh the candidate view. NORMAL or DISABLE clear
 * the voice state and clean up and refresh the keyboard. Keyboard preparation launches for every
 * status, and NORMAL or ANIMATION_END then run a delayed cleanup.
 */
package com.tencent.wetype.plugin.hld.voice

import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import kotlinx.coroutines.delay
import mention.parse.TextPolishMgr

internal suspend fun collectVoiceStatus(status: VoiceViewState) {
    Logger2.warn(ImeVoiceInputMgr.TAG, "voiceKeyboardStatus.collectLatest=$status")
    if (status.isRecognizing()) {
        ImeVoiceInputMgr.setSendStartTime(System.currentTimeMillis())
    }
    // ANIMATION_START 和 ANIMATION_END 时跳过候选词区域的刷新
    if (status != VoiceViewState.ANIMATION_START && status != VoiceViewState.ANIMATION_END) {
        // The cursor source is set to 9 only when the change does not come from a delete, and this
        // happens before the reset action reaches the listener.
        if (ImeVoiceInputMgr.isNormalOrAnimating()) {
            if (!ImeVoiceInputMgr.isFromDelete()) {
                ImeCursorMgr.setCursorSourceState(9)
            }
            ImeVoiceInputMgr.callVoiceInputStatusListener(ImeVoiceInputMgr, VoiceStatusResetAction)
        }
        ImeKeyboardSwitch.getCandidateView()?.refreshKeyboardState()
    }
    if (status.isNormal() || status.isDisable()) {
        ImeVoiceInputMgr.setVoiceState(VoiceState.Null)
        ImeKeyboardSwitch.launchKeyboardCleanup()
        ImeKeyboardSwitch.launchKeyboardRefresh()
    }
    ImeKeyboardSwitch.launchKeyboardPrepare()
    if (status.isNormal() || status.isAnimationEnd()) {
        delay(200L)
        ImeVoiceInputMgr.needRestart = false
        // After the 200 ms wait, the delete cache is cleared only when recorded voice words exist,
        // and the revert state only if a revert is also showing; cursor source 10 and the
        // around-text update run in every case.
        if (ImeVoiceInputMgr.getRecordVoiceInputWord().isNotEmpty()) {
            DeleteHandleManager.clearCacheDeleteData()
            if (TextPolishMgr.isRevertShowing()) {
                TextPolishMgr.clearRevertState()
                ImeKeyboardSwitch.refreshKeyboard(restartVoiceCheck = true)
            }
        }
        ImeCursorMgr.setCursorSourceState(10)
        ImeKeyboardSwitch.getCandidateView()?.clearPendingUpdate()
        WxHldService.callbackProxy?.updateAroundText(false, true, false)
    }
}
