/*
 * Passes a VolumeChangedAction carrying the volume to
 * ImeVoiceInputMgr.callVoiceInputStatusListener.
 */
package com.tencent.wetype.plugin.hld.voice

internal suspend fun recordingVolumeCoroutine(volume: Int) {
    ImeVoiceInputMgr.callVoiceInputStatusListener(ImeVoiceInputMgr, VolumeChangedAction(volume))
}
