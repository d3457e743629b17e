/*
 * On keyboard hide, hides the clipboard English entrance and, outside translating mode, resets the
 * candidate association. In translating mode it cancels the pending show job, reports a close if
 * the view is focused, and exits when there is no source text.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlinx.coroutines.CoroutineScope
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch

suspend fun onWindowHiddenCoroutine(): Unit = TranslatingWhileWritingManager.run {
    setClipboardEnglishEntrance(false)
    if (!isTranslating) {
        if (isTranslatingEntranceVisible) {
            ImeKeyboardSwitch.candidateView?.resetAssociation()
        }
        return
    }
    windowShownJob?.cancel()
    // onWindowShownCoroutine reads this flag to choose between restoring focus and exiting
    // translating mode.
    setWindowShownFromHidden(true)
    if (translatingCandidateView?.hasInputFocus() == true) {
        reportCloseActionStatic()
    }
    if (sourceText.isEmpty()) {
        exitTranslatingMode(true)
    }
}

/** The launch block of onWindowHidden. */
internal class WindowHiddenHandler : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onWindowHiddenCoroutine()
}
