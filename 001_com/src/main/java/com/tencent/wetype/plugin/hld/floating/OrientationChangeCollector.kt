/*
 * Responds to orientation updates. For a nonzero orientation it notifies the manager, replaces the
 * specs state with freshly initialised specs and refreshes the padding.
 */
package com.tencent.wetype.plugin.hld.floating

import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

class OrientationChangeCollector {
    fun collectOrientation(orientation: Int) {
        val manager = FloatingKeyboardManager
        Logger2.info(manager.TAG, "currentOrientationFlow changed, orientation:$orientation, currentInputView:${WxHldService.callbackProxy?.composingLength}")
        // An orientation of 0 skips the manager notification and the spec rebuild.
        if (orientation != 0) {
            manager.onOrientationChanged(orientation)
            FloatingKeyboardStore.specsState.value = FloatingKeyboardStore.initSpecs("FloatingKeyboardManager init")
            KeyboardLayoutHelper.refreshKeyboardPadding()
        }
        // The rect cache is reset for every orientation, including 0, so rects cached for the old
        // layout are not reused.
        FloatingKeyboardManager.rectCache.reset()
        Logger2.info(manager.TAG, "currentOrientationFlow changed end, orientation:$orientation, currentInputView:${WxHldService.callbackProxy?.composingLength}")
    }
}
