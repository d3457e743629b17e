/*
 * Reacts to a new list of indexes by sending the candidate mode's low and high parts to the view's
 * toolbar scroll handler.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager

internal class CandidateIndexesCollector(
    private val view: ImeCandidateView,
) {
    suspend operator fun invoke(it: List<Int>) {
        // The list contents are not used.
        view.onToolbarScrolled(KeyboardPaddingManager.TypeBytes.getLowByte(ImeKeyboardSwitch.candidateMode()), KeyboardPaddingManager.TypeBytes.getHighByte(ImeKeyboardSwitch.candidateMode()))
    }
}
