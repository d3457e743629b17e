/*
 * Lazy log message supplier that returns fixed updateInputView text.
 */
package com.tencent.wetype.plugin.hld.model

internal object UpdateInputViewLog : Function0<String> {
  override operator fun invoke(): String {
    return "updateInputView mFirstUpdateInputView"
  }
}
