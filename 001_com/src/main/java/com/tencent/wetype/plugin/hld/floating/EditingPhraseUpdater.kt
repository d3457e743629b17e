/*
 * Reacts to an offset emitted while a custom phrase is being edited by forcing a refresh of the
 * floating keyboard specs, but only when the floating keyboard is showing and has a parent view.
 */
package com.tencent.wetype.plugin.hld.floating

import app.log.Logger2
import kotlinx.coroutines.delay

internal class EditingPhraseUpdater {
    
    suspend fun collectOffset(it: Int) {
        Logger2.info(FloatingKeyboardManager.TAG, "change in editing custom phrase mode. offset:$it")
        if (FloatingKeyboardManager.isFloatingShowing() && FloatingKeyboardManager.getFloatingParentView() != null) {
            Logger2.info(FloatingKeyboardManager.TAG, "updateFloatingKeyboardSpecs from isEditingCustomPhrase value changed")
            // delay is cancellable, so if the collecting coroutine is cancelled during these 10
            // ms, the forced update is skipped.
            delay(10L)
            FloatingKeyboardManager.updateFloatingKeyboardSpecs(forceUpdate = true)
        }
    }
}
