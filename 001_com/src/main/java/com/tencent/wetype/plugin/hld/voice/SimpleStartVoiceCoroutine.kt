/*
 * Starts a voice session after a 200 ms pause, launching the voice status update first when not
 * already in input. If voice input is unavailable, the keyboard goes to DISABLE, the listener gets
 * VoiceInputIdleAction and an open failure is reported; otherwise onVoiceInputStart runs with the
 * scene.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import kotlinx.coroutines.delay

internal suspend fun simpleStartVoiceCoroutine(isFromSpaceButton: Boolean, scene: SceneType2) {
    ImeVoiceInputMgr.setAnimationState(false)
    delay(200L)
    if (!ImeVoiceInputMgr.isInput()) {
        ImeVoiceInputMgr.launchVoiceStatusUpdate(needRevertKeyboard = false, isFromSpaceButton = isFromSpaceButton)
    }
    if (!ImeVoiceInputMgr.canVoiceInput) {
        // 无法语音输入时禁用语音键盘并上报打开失败
        OfflineVoiceManager.markOfflineDownload(true)
        ImeVoiceInputMgr.updateVoiceKeyboardStatus(VoiceViewState.DISABLE)
        ImeVoiceInputMgr.callVoiceInputStatusListener(ImeVoiceInputMgr, VoiceInputIdleAction)
        ImeLogReporter.reportVoiceAction(12, -1, -1)
        ImeLogReporter.reportVoiceOpen(VoiceInputAction.voice_input_action_open_failed, scene, failReason = "fail_reason=无网络")
    } else {
        ImeVoiceInputMgr.onVoiceInputStart(scene)
    }
    ImeVoiceInputMgr.focusCandidateView()
    val imeController = WxHldService.callbackProxy
    // A missing callback proxy or composing text is stored as an empty string, and that same
    // stored value is appended to the voice words list.
    ImeVoiceInputMgr.setLastSessionText(imeController?.getComposingText()?.toString() ?: "")
    ImeVoiceInputMgr.getVoiceWords().add(ImeVoiceInputMgr.getLastSessionText())
}
