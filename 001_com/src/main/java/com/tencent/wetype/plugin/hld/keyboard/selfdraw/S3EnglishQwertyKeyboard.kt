/*
 * An English QWERTY keyboard view that adds no pending-input callback and keeps its own upper
 * mode. On open, the mode is fitted to the current composing text. On open and on every relayout,
 * the "at" key's visibility and the alignment of S3_key_c are updated. Each refresh sets the
 * letter case of keyType 1 buttons from the full-screen state.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeUpperModeMgr
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.textinput.ClipboardArgs

@SuppressLint("ViewConstructor")
class S3EnglishQwertyKeyboard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : BaseQwertyKeyboard(context, attrs, defStyleAttr, defStyleRes) {

  override val keyboardType: KeyboardType
    get() = KeyboardType.EnglishQwerty

  override fun getSwitchButtonId(): String {
    return "enSwitch"
  }

  override val TAG: String
    get() = "WxIme.S3EnglishQwertyKeyboard"

  override fun getKeyIdsForLayoutInfo(): Array<String> {
    return arrayOf(
      "S3_key_a", "S3_key_b", "S3_key_c", "S3_key_d",
      "S3_key_e", "S3_key_f", "S3_key_g", "S3_key_h",
      "S3_key_i", "S3_key_j", "S3_key_k", "S3_key_l",
      "S3_key_m", "S3_key_n", "S3_key_o", "S3_key_p",
      "S3_key_q", "S3_key_r", "S3_key_s", "S3_key_t",
      "S3_key_u", "S3_key_v", "S3_key_w", "S3_key_x",
      "S3_key_y", "S3_key_z",
    )
  }

  private fun updateEmojiButton() {
    val button = getButton("emoji")
    val enable = button != null && button.isHitEnabled
    val candidateSetting = CandidateSettings
    val isEmailInput = candidateSetting.isEmailType()
    if (candidateSetting.isFloating()) {
      // In floating mode, the "at" key shows only for email input. S3_key_c aligns to the id from
      // resolveId only when the emoji button is hit-enabled and the input is not email; otherwise
      // it aligns to S3_key_f. Outside floating mode, only the visibility changes.
      updateKeys({ b ->
        if (b.id == "at") {
          b.visible = isEmailInput
        }
      }, if (!enable) {
        mapOf("S3_key_c" to AlignRule("S3_key_f"))
      } else if (!isEmailInput) {
        mapOf("S3_key_c" to AlignRule(resolveId("S3_key_f", candidateSetting.shouldUseSplitLayout(keyboardType))))
      } else {
        mapOf("S3_key_c" to AlignRule("S3_key_f"))
      })
    } else {
      updateKeys { b ->
        if (b.id == "at") {
          b.visible = isEmailInput
        }
      }
    }
    refreshKeys()
    invalidate()
  }

  override fun isButtonPressable(btn: ImeButton): Boolean {
    // isSpecialInputKey sits outside the isPressed group, so a special input key counts as
    // pressable even when isPressed is false.
    return btn.isPressed && (
      (btn.functionCode == 2) ||
        ((btn.functionCode == 6) && ImeVoiceInputMgr.canShowKeyboardTips(
          keyboardType,
        )) || isButtonExcluded(btn)
      ) ||
      SymbolCandidates.isSpecialInputKey(btn)
  }

  override fun resetTouchState() {
    super.resetTouchState()
    val shiftButton = getButton("shift")
    // Dropping mode 4 back to 1 triggers onKeyboardRefresh here, which re-cases the letter keys.
    if (!hasNoOffset(shiftButton) && upperMode == 4) {
      setUpperMode(1)
      onKeyboardRefresh()
    }
  }

  override fun relayoutKeyboard() {
    super.relayoutKeyboard()
    updateEmojiButton()
  }

  override fun onKeyboardOpened(clipboard: ClipboardArgs?, candidateArg: Bundle?) {
    super.onKeyboardOpened(clipboard, candidateArg)
    // The composing text is null when callbackProxy is null.
    ImeUpperModeMgr.fitToDefaultLowerCaseInputType(this, WxHldService.callbackProxy?.composingText, true)
    updateEmojiButton()
  }

  override fun onKeyboardRefresh() {
    super.onKeyboardRefresh()
    traverseButtons { button: ImeButton ->
      if (button.keyType == 1) {
        // Example: in full screen, a keyType 1 button showing "a" becomes "A"; outside full
        // screen, "A" becomes "a". This runs on every refresh.
        button.text = if (isFullScreen()) {
          WxElroDex.logDebug(TAG) { "isFullScreen() ${isFullScreen()}" }
          button.text.uppercase()
        } else {
          button.text.lowercase()
        }
      }
      // The lambda returns false for every button.
      false
    }
    invalidate()
  }
}
