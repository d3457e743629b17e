package com.tencent.wetype.plugin.hld.voice

/**
 * Shows the tip for a too short voice input and counts how often it was shown.
 */
internal object ShortTimeInputCoroutine {
    /**
     * Runs as the callback of the tip display, so the count only rises when the tip is shown.
     */
    object IncrementCounterAction : Function0<Unit> {
        override fun invoke() {
            ErrorReason.setShortInputCount(ErrorReason.getShortInputCount() + 1)
        }
    }

    suspend fun run() {
        ImeVoiceInputMgr.showVoiceTipsInternal(30, IncrementCounterAction)
    }
}
