/*
 * Asks ImeKeyboardSwitch to ensure a keyboard exists for each type from getSwitchKeyboardsOf, in
 * that order.
 */
package com.tencent.wetype.plugin.hld.model

import android.content.Context

internal suspend fun initMainKeyboardCoroutine(context: Context) {
  for (keyboardType in ImeKeyboardSwitch.getSwitchKeyboardsOf()) {
    ImeKeyboardSwitch.ensureKeyboardCreated(context, keyboardType.value)
  }
}
