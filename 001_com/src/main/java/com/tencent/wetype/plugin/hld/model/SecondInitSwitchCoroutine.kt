/*
 * Creates the secondary keyboards after the main ones. It sets secondInitStarted first. It then
 * ensures the Setting, Number, both number-symbol, Symbols, AlternativeWords, Emoji and PureNumber
 * keyboards exist, one after another. It logs the time since service start before and after.
 */
package com.tencent.wetype.plugin.hld.model

import android.content.Context
import com.tencent.wetype.plugin.resources.getTimeSinceServiceStart
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import app.log.Logger2 as Logger
import vendor.ProjectionState

// 非主要输入键盘的键盘实例创建
internal suspend fun secondInitSwitchCoroutine(context: Context) {
  Logger.info(
    ImeKeyboardSwitch.TAG,
    "wxHldService secondInitSwitch execute before, time:${getTimeSinceServiceStart()}"
  )
  // The flag is set before any keyboard is created, so it is already true while this coroutine is
  // still running.
  ImeKeyboardSwitch.secondInitStarted = true
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.Setting.value)
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.Number.value)
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.EnglishNumberSymbols.value)
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.ChineseNumberSymbols.value)
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.Symbols.value)
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.AlternativeWords.value)
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.Emoji.value)
  ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.PureNumber.value)
  // RequestAI is the only keyboard here that depends on a condition: it is skipped while
  // ProjectionState is active.
  if (ProjectionState.isActive()) {
    Logger.info(ImeKeyboardSwitch.TAG, "wxHldService secondInitSwitch no execute RequestAI")
  } else {
    ImeKeyboardSwitch.ensureKeyboardCreated(context, KeyboardType.RequestAI.value)
  }
  Logger.info(
    ImeKeyboardSwitch.TAG,
    "wxHldService secondInitSwitch execute after, time:${getTimeSinceServiceStart()}"
  )
}
