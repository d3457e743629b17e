/*
 * Handles each change of the floating keyboard state. Every change re-enables input, remeasures
 * the controller through the callback proxy if one exists, refreshes the padding and swaps the
 * global keyboard background. Only a change to true also records that floating was used and that
 * its guide was shown.
 */
package com.tencent.wetype.plugin.hld.floating

import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

class FloatingStateCollector {
    fun collectState(newState: Boolean) {
        val manager = FloatingKeyboardManager
        Logger2.info(manager.TAG, "floatingKeyboardState changed, new state: ${newState}")
        WxEngineMgr.setInputEnabled()
        // The safe call skips remeasuring when no callback proxy is set.
        WxHldService.callbackProxy?.measureView(manager.floatingKeyboardController)
        KeyboardLayoutHelper.refreshKeyboardPadding()
        ImeKeyboardSwitch.replaceGlobalKeyboardBackground(newState, "collectLatest")
        if (newState) {
            ImeSettingUtil.setFloatingKeyboardUsed(true)
            FunctionGuideMgr.setFloatingGuideShown(true)
        }
    }
}
