/*
 * Recomputes the floating keyboard width for the given available screen height. It then pushes new
 * specs, built from the old start padding and the manager's minimum bottom padding, to the window,
 * the content view, the anchor view and the manager, in that order. Nothing happens if no floating
 * window is registered.
 */
package com.tencent.wetype.plugin.hld.floating

import app.log.Logger2
import util.MathUtils

/**
 * onFloatingKeyboardSpecsUpdate 时按新的宽度更新浮动键盘的 spec (Update the floating keyboard specs with the new width)
 */
class UpdateKeyboardSpecsTask(
    private val availableScreenHeight : Int,
    private val specs: FloatingKeyboardSpecs,
) {
    suspend fun run() {
        // runCatching captures any throwable from these steps and its result is discarded. A
        // failure therefore stops the remaining updates without reaching the caller.
        runCatching {
            // The width that fits the available height, as checkFloatingHeightFit shrinks it.
            val newWidth = FloatingKeyboardManager.calcKeyboardHeight(availableScreenHeight)
            Logger2.info(FloatingKeyboardManager.TAG, "getFixedKeyboardWidth, newWidth:$newWidth")
            FloatingKeyboardManager.getFloatingKeyboardView()?.let {
                // Only the width is new. paddingStart is carried over from the old specs, and
                // paddingBottom is reset to the minimum.
                val newSpecs = FloatingKeyboardSpecs(
                    width = newWidth,
                    paddingStart = specs.paddingStart,
                    paddingBottom = FloatingKeyboardManager.minBottomPadding,
                )
                it.update(
                    newSpecs.paddingStart,
                    newSpecs.paddingBottom,
                    newSpecs.width,
                    availableScreenHeight
                )
                FloatingKeyboardManager.floatingKeyboardContentView.setFloatingSpecs(newSpecs)
                FloatingKeyboardManager.anchorView?.setFloatingSpecs(newSpecs)
                Logger2.info(FloatingKeyboardManager.TAG, "updateFloatingKeyboardSpecs from onFloatingKeyboardSpecsUpdate")
                // Both arguments to clampHeight are minBottomPadding here, because
                // newSpecs.paddingBottom was set from it.
                FloatingKeyboardManager.updateFloatingKeyboardSpecs(
                    newSpecs.width,
                    paddingBottom = MathUtils.clampHeight(newSpecs.paddingBottom, FloatingKeyboardManager.minBottomPadding),
                    forceUpdate = true
                )
                Logger2.info(FloatingKeyboardManager.TAG, "recalculate size, update width")
            }
        }
    }
}
