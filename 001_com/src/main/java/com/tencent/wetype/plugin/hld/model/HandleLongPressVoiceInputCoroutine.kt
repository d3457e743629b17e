package com.tencent.wetype.plugin.hld.model

import app.beltalio.SceneType2
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard

/**
 * Does nothing when no keyboard view is currently set.
 */
internal suspend fun handleLongPressVoiceInputCoroutine() {
  ImeKeyboardSwitch.currentKeyboardView?.onLongPressVoiceInput()
}

/** A keyboard's long press for voice starts voice input as the space key's long press does. */
internal fun Keyboard.onLongPressVoiceInput() {
    ImeVoiceInputMgr.triggerVoiceInput(SceneType2.voice_input_scene_space_press)
}
