/*
 * Reacts to a change in the candidate translating state by logging it and reloading the current
 * keyboard. The reload runs on the main dispatcher, without re-dispatching when the caller is
 * already on the main thread.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger2

internal class CandidateTranslatingStateCollector : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(new: Boolean): Unit = withContext(Dispatchers.Main.immediate) {
        Logger2.i(TAG, "candidateTranslatingStateFlow changed:$new")
        ImeKeyboardSwitch.reloadCurrentKeyboard(true)
    }
}
