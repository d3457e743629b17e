/*
 * Returns the voice keyboard to NORMAL, then marks it silent and clears the tips-shown flag.
 */
package com.tencent.wetype.plugin.hld.voice

internal suspend fun resetCoroutine() {
    ImeVoiceInputMgr.updateVoiceKeyboardStatus(VoiceViewState.NORMAL)
    ImeVoiceInputMgr.setSilent(true)
    ImeVoiceInputMgr.setVoiceTipsShown(false)
}
