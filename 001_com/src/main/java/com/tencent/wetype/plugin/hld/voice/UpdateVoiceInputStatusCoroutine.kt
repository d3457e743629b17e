/*
 * Applies a new voice view state to the keyboard status and triggers vibration and tip side
 * effects. The update is serialized behind the manager's current job. If that job is still active,
 * the update runs in the job's completion handler, and only when the job ended without a cause.
 * Otherwise it runs at once.
 */
package com.tencent.wetype.plugin.hld.voice

import app.log.Logger2

internal fun ImeVoiceInputMgr.updateVoiceInputStatusCoroutine(status: VoiceViewState) {
    val updateAction = {
        ImeVoiceInputMgr.innerKeyboardStatus.value = status
        if (status.isRecording) {
            vibrateForTipsCoroutine(isEnd = false, isLongPress = false)
            hideEditingFloatWindowCoroutine()
            if (lastTriggerSource == TriggerSource.Send) {
                showVoiceTipsInternal(25)
            }
            // Clears the trigger source after a recording start, so tip 25 shows again only after
            // the source is set back to Send.
            lastTriggerSource = null
        } else {
            vibrateForTipsCoroutine(isEnd = true, isLongPress = isLongPressToSpeakSettingOpenedCoroutine())
        }
    }
    Logger2.info(
        ImeVoiceInputMgr.TAG,
        "updateVoiceInputStatus 1 status:$status, currentState:${ImeVoiceInputMgr.currentState}, isActive=${ImeVoiceInputMgr.currentJob()?.isActive}"
    )
    val action = updateAction
    // 串行化 updateVoiceInputStatus
    if (ImeVoiceInputMgr.currentJob()?.isActive == true) {
        ImeVoiceInputMgr.currentJob()?.invokeOnCompletion {
            // A cancelled or failed job passes a non-null cause, and this update is then only
            // logged and dropped.
            if (it != null) {
                Logger2.info(
                    ImeVoiceInputMgr.TAG,
                    "updateVoiceInputStatus 2 status:$status, currentState:${ImeVoiceInputMgr.currentState} exception:${it.message}"
                )
            } else {
                Logger2.info(
                    ImeVoiceInputMgr.TAG,
                    "updateVoiceInputStatus 2 status:$status, currentState:${ImeVoiceInputMgr.currentState}"
                )
                action()
            }
        }
    } else {
        Logger2.info(
            ImeVoiceInputMgr.TAG,
            "updateVoiceInputStatus 3 status:$status, currentState:${ImeVoiceInputMgr.currentState}"
        )
        action()
    }
}
