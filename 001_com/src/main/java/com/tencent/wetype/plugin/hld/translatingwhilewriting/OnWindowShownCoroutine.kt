/*
 * On keyboard show, refreshes the enable state, then checks the field against the stored
 * translating state. On a plain show, it commits the pending translation if the field is empty.
 * After a hide, it refocuses the translating view only if the field still holds exactly the stored
 * text; otherwise it exits.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.log.Logger2

suspend fun onWindowShownCoroutine() = TranslatingWhileWritingManager.run {
    refreshTranslatingEnableState()
    if (isTranslating) {
        if (!isWindowShownFromHidden()) {
            val currentAroundText = getCurrentInputConnectionAroundTextStatic()
            if (currentAroundText.isEmpty() && sourceText.isNotEmpty() && translationText.isNotEmpty()) {
                commitTranslation(true)
            }
        } else {
            val currentAroundText = getCurrentInputConnectionAroundTextStatic()
            // If lastComposingText is "ab" and translationText is "cd", the field must read "abcd"
            // to count as unchanged.
            val localStorageText = "$lastComposingText$translationText"
            val equal = currentAroundText.toString() == localStorageText
            Logger2.debug(TAG, "onWindowShown, currentComposingContext:$currentAroundText, localStorageText:$localStorageText, currentSourceContent:$sourceText, currentTranslation:$translationText, equals:$equal")
            if (sourceText.isNotEmpty() && equal) {
                translatingCandidateView?.requestInputFocus() ?: kotlin.run {
                    Logger2.info(TAG, "translatingCandidateTopView is null")
                }
            } else {
                exitTranslatingMode(false)
            }
        }
    }
    // The from-hidden flag stays set for 500 ms. If this job is cancelled during the delay, the
    // flag is not cleared here.
    delay(500L)
    setWindowShownFromHidden(false)
}

/** The async block of onWindowShown; a newer window show cancels it. */
internal class WindowShownHandler : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onWindowShownCoroutine()
    }
}
