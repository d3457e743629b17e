package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.view.tipsView.TipsAction

/**
 * A listener of the voice input status ([ImeVoiceInputMgr.addListener]): the voice view is told of
 * each start, end, volume, silence, tip and failure of a recognition. The action objects
 * ([VolumeChangedAction], [VoiceStatusStartAction]...) call it under their own names, which lead to
 * the same notices.
 */
interface ImeStateMachine {
    fun onRecordPermissionDenied()
    fun onInCall(isEndByUnFocus: Boolean)
    fun onNetworkError(isNetworkUnavailable: Boolean)
    fun onSilentChanged(isSilent: Boolean, pendingText: String)
    fun onTipsAction(tipsAction: TipsAction)
    fun onRecordVolumeUpdate(volumeDegree: Int)
    fun onVoiceInputStart()
    fun onVoiceInputEnd()
    fun onMicrophoneBusy()

    fun onStart() = onVoiceInputStart()
    fun onStop() = onVoiceInputEnd()
    fun reset() = onVoiceInputEnd()
    fun updateVolume(volume: Int) = onRecordVolumeUpdate(volume)
    fun updateSilent(silent: Boolean, pendingText: String) = onSilentChanged(silent, pendingText)
    fun showTipsView(type: TipsAction) = onTipsAction(type)

    /** The voice view answers this as the View it is: whether it takes touches. */
    fun setEnabled(enabled: Boolean)

    /** The network failed; [isNetworkUnavailable] when there is no network at all. */
    fun setIdle(isNetworkUnavailable: Boolean) = onNetworkError(isNetworkUnavailable)

    /** A call took the microphone; [isEndByUnFocus] when it was lost through audio focus. */
    fun setListening(isEndByUnFocus: Boolean) = onInCall(isEndByUnFocus)
    fun stopListening() = onRecordPermissionDenied()
    fun setReady(isBusy: Boolean) = if (isBusy) onMicrophoneBusy() else onVoiceInputStart()
}
