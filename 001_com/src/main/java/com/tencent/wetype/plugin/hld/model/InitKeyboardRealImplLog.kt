/*
 * Lazy log message, built only when invoked, that shows value then resource and the keyboard's
 * toString; Kotlin string concatenation prints "null" when no keyboard is given.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard

internal class InitKeyboardRealImplLog(
  private val value: Int,
  private val resource: Int,
  private val imeKeyboard: Keyboard?
) : Function0<String> {
  override operator fun invoke(): String {
    return "initKeyboardRealImpl, " + value + " -> " + resource + ", imeKeyboard: " + imeKeyboard
  }
}
