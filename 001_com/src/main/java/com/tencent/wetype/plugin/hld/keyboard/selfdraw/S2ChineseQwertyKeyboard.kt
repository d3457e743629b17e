/*
 * A Chinese QWERTY keyboard view that also receives the engine's pending input. onKeyboardOpened
 * registers it with WxEngineMgr and onKeyboardHidden unregisters it, so the callback registration
 * spans from open to hide. Each pending-input update moves the upper mode between 1 and 5 based on
 * whether the engine buffer is empty, and toggleUpperMode refuses to change mode while it is 5.
 * The dot key is reconfigured for email or numeric input on open and on every relayout. Most of
 * these paths end by hiding candidates.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.textinput.ClipboardArgs
import com.tencent.wxhld.info.PendingInput

@SuppressLint("ViewConstructor")
open class S2ChineseQwertyKeyboard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : BaseQwertyKeyboard(context, attrs, defStyleAttr, defStyleRes), PendingInputListener {

  override val keyboardType: KeyboardType
    get() = KeyboardType.ChineseQwerty

  override val TAG: String
    get() = "WxIme.S2ChineseQwertyKeyboard"

  override fun getKeyIdsForLayoutInfo(): Array<String> {
    return arrayOf(
      "S2_key_a", "S2_key_b", "S2_key_c", "S2_key_d",
      "S2_key_e", "S2_key_f", "S2_key_g", "S2_key_h",
      "S2_key_i", "S2_key_j", "S2_key_k", "S2_key_l",
      "S2_key_m", "S2_key_n", "S2_key_o", "S2_key_p",
      "S2_key_q", "S2_key_r", "S2_key_s", "S2_key_t",
      "S2_key_u", "S2_key_v", "S2_key_w", "S2_key_x",
      "S2_key_y", "S2_key_z",
    )
  }

  override fun onPendingInput(
    pending: Array<PendingInput>?, sentence: CharSequence?,
    cursor: Int, flush: Boolean, updateKeyboard: Boolean,
  ) {
    val helper = WxEngineMgr
    // Example: with text buffered, upper mode 1 and auto-uppercase enabled, the mode becomes 5;
    // once the buffer empties, a mode of 5 falls back to 1. Other modes are left as they are.
    if (!helper.isBufferEmpty() && upperMode == 1 && ImeSettingUtil.isAutoUpperCase) {
      setUpperMode(5)
    } else if (helper.isBufferEmpty() && upperMode == 5) {
      setUpperMode(1)
    }
    hideCandidates()
  }

  private fun updateDotButton() {
    val buttonDot = getButton("dot")
    if (buttonDot != null) {
      // Email or numeric input gets a plain "." with no hint, no sliding and isPressed off; every
      // other input gets the comma key with a "。" hint and sliding enabled.
      if (CandidateSettings.isEmailType() || CandidateSettings.isNumericInputMode()) {
        buttonDot.text = "."
        buttonDot.hintText = ""
        buttonDot.label = "normalType"
        buttonDot.isPressed = false
        buttonDot.isSlideEnabled = false
      } else {
        buttonDot.text = "，"
        buttonDot.hintText = "。"
        buttonDot.label = "dotComma"
        buttonDot.isPressed = true
        buttonDot.isSlideEnabled = true
      }
      // A redraw is requested only when a dot button exists; without one, nothing changes.
      invalidate()
    }
  }

  override fun resetTouchState() {
    super.resetTouchState()

    val shiftButton = getButton("shift")
    // Upper mode 4 drops back to 1 on touch reset only when the shift button has an offset,
    // meaning hasNoOffset returns false.
    if (!hasNoOffset(shiftButton) && upperMode == 4) {
      setUpperMode(1)
      hideCandidates()
    }
  }

  override fun isButtonPressable(btn: ImeButton): Boolean {
    // A button whose isPressed is false is never pressable, whatever its function code.
    if (btn.isPressed) {
      if (btn.functionCode == 2) {
          val activatedSpace = WxHldService.callbackProxy
          // For function code 2, this early true needs a non-null callbackProxy, a selectionEnd of
          // 4 and a candidate type other than 2; otherwise the general checks below decide.
          if (activatedSpace != null
            && activatedSpace.selectionEnd == 4
            && ImeKeyboardSwitch.candidateType() != 2
          ) {
              return true
          }
      }
      return isButtonExcluded(btn) ||
        (btn.functionCode == 6 && ImeVoiceInputMgr.canShowKeyboardTips(keyboardType)) ||
        SymbolCandidates.isSpecialInputKey(btn)
    }
    return false
  }

  override fun toggleUpperMode(fromUser: Boolean) {
    // Mode 5 is set by onPendingInput while input is buffered, and this guard keeps a shift toggle
    // from leaving it.
    if (upperMode == 5) {
      return
    }
    super.toggleUpperMode(fromUser)
  }

  override fun relayoutKeyboard() {
    super.relayoutKeyboard()
    updateDotButton()
    hideCandidates()
  }

  override fun onKeyboardHidden() {
    super.onKeyboardHidden()
    WxEngineMgr.removeCandidateCallback(this)
  }

  override fun onKeyboardOpened(clipboard: ClipboardArgs?, candidateArg: Bundle?) {
    super.onKeyboardOpened(clipboard, candidateArg)
    // Registration comes after the base open, and hiding removes it again, so this keyboard
    // receives pending input only while it is open.
    WxEngineMgr.addCandidateCallback(this)
    updateDotButton()
    hideCandidates()
  }
}
