/*
 * Logs each change of the clipboard enable setting. Only when the value turns from false to true
 * does it launch clearAllRecord on ImeClipboardMgr's scope, so other transitions clear nothing.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import kotlinx.coroutines.launch
import app.log.Logger2

class ClipboardEnableListener internal constructor() : DualValueListener<Boolean> {
    override fun onValuesChanged(oldValue: Boolean, newValue: Boolean) {
        Logger2.debug("WxIme.ImeClipboardMgr", "MMKV_KEY_IME_CLIPBOARD_ENABLE_STATE:${ImeClipBoardManager.isEnableClipboard()}, old:${oldValue}, new:${newValue}")

        if (!oldValue && newValue) {
            ImeClipboardMgr.getScope().launch {
                ImeClipboardMgr.clearAllRecord()
            }
        }
    }
}
