/*
 * Passes the current candidate mode to the view's toolbar scroll handler, split into its
 * getLowByte and getHighByte parts.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager

internal class CandidateIndexUpdater(private val view: ImeCandidateView) {
    suspend operator fun invoke(index: Int) {
        // candidateMode() is read once for each argument, so the two parts come from separate
        // reads.
        view.onToolbarScrolled(
            KeyboardPaddingManager.TypeBytes.getLowByte(ImeKeyboardSwitch.candidateMode()),
            KeyboardPaddingManager.TypeBytes.getHighByte(ImeKeyboardSwitch.candidateMode())
        )
    }
}
