/*
 * Responds to a new height of the candidate top view. When the floating keyboard is showing, it
 * schedules a forced update of the floating keyboard specs after a 20 ms delay, under a fixed task
 * key.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.TAG
import kotlinx.coroutines.delay
import app.log.Logger2

internal class TopViewHeightChangeCollector : suspend (Int) -> Unit {
    override suspend operator fun invoke(height: Int) {
        Logger2.i(TAG, "candidateTopViewHeightState height:$height")
        // When the floating keyboard is not showing, the height change is only logged.
        if (FloatingKeyboardManager.isFloatingShowing()) {
            Logger2.i(TAG, "updateFloatingKeyboardSpecs from isEditingCustomPhrase value changed")
            ConcurrencyShare.getInstance().cancelPreviousThenRun("candidateTopViewHeightState-changed") {
                delay(20)
                FloatingKeyboardManager.updateFloatingKeyboardSpecs(forceUpdate = true)
            }
        }
    }
}
