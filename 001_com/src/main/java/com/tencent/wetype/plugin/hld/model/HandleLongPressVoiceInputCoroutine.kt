package com.tencent.wetype.plugin.hld.model

/**
 * Does nothing when no keyboard view is currently set.
 */
internal suspend fun handleLongPressVoiceInputCoroutine() {
  ImeKeyboardSwitch.currentKeyboardView?.onLongPressVoiceInput()
}
