/*
 * Repeats the space button's function key every 150 ms while the keyboard stays locked and either
 * the button is not pressable or keyboard tips cannot be shown.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr

import app.log.Logger2

import kotlinx.coroutines.delay

// 空格按钮按住期间每 150ms 连续提交一次
internal suspend fun spaceButtonCommitCoroutine(keyboard: SelfDrawKeyboardView, button: ImeButton) {
    while ((!keyboard.isButtonPressable(button) || !ImeVoiceInputMgr.canShowKeyboardTips(keyboard.keyboardType)) && SelfDrawKeyboardView.isLocked(keyboard)) { // 这里固定提交空格
        // Stops as soon as the selected button is absent or its functionCode is not 6.
        if (SelfDrawKeyboardView.getSelectedButton(keyboard)?.functionCode != 6) break
        delay(150)
        Logger2.info("WxIme.KeyboardView", "consecutive commit =====> space")
        // Clears pending what=1 messages on the main handler before each commit.
        SelfDrawKeyboardView.getMainHandlerOf(keyboard).removeMessages(1)
        KeyManager.onFunctionKey(button.functionCode)
    }
}
