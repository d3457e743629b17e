/*
 * Pauses the current keyboard view when one is set; otherwise does nothing.
 */
package com.tencent.wetype.plugin.hld.model

internal suspend fun handleSelectActionCoroutine() {
  ImeKeyboardSwitch.currentKeyboardView?.onPause()
}
