/*
 * Ends a voice input session according to the manager's state. An active, disabled or recognizing
 * session ends at once. An idle one is cancelled when its state starts, and during an animation
 * ending waits 220 ms first.
 */
package com.tencent.wetype.plugin.hld.voice

import app.beltalio.SceneType2
import kotlinx.coroutines.delay

/**
 * Ends voice input, waiting briefly first while an animation is running.
 */
internal object SimpleEndVoiceInputCoroutine {
    suspend fun run(
        forceStop: Boolean, scene: SceneType2, allowDelay: Boolean,
    ) {
        if (ImeVoiceInputMgr.isInput() || ImeVoiceInputMgr.isDisable() || ImeVoiceInputMgr.isRecognizing()) {
            ImeVoiceInputMgr.endVoiceInputScene(forceStop, scene = scene, allowDelay = allowDelay)
        } else if (!ImeVoiceInputMgr.isAnimating()) {
            if (ImeVoiceInputMgr.currentState.start()) {
                ImeVoiceInputMgr.cancelVoiceInputSimple()
            }
        } else {
            delay(220)
            ImeVoiceInputMgr.endVoiceInputScene(forceStop, scene = scene, allowDelay = allowDelay)
        }
    }
}
