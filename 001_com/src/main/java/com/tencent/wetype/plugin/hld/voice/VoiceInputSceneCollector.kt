/*
 * Logs each voice scene; only Normal and LongPress go on to launch keyboard preparation, and any
 * other scene returns without further work.
 */
package com.tencent.wetype.plugin.hld.voice

import app.log.Logger2
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch

internal suspend fun collectVoiceInputScene(scene: VoiceState) {
    Logger2.warn(ImeVoiceInputMgr.TAG, "voiceInputScene.collectLatest=$scene")
    when (scene) {
        VoiceState.Normal,
        VoiceState.LongPress,
        -> {
            ImeKeyboardSwitch.launchKeyboardPrepare()
        }
        else -> return
    }
}
