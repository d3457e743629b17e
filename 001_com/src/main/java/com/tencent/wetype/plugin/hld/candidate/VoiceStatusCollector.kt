/*
 * Handles one voice view status. NORMAL with a pending commit and both animation states start a
 * fresh animation and wait for it. Other states only refresh the candidate status, and only when
 * the toolbar is hidden and no animation is running.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.view.View
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.voice.VoiceViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.log.Logger2

internal suspend fun voiceStatusCollector(view: ImeCandidateView, status: VoiceViewState) {
    Logger2.log(
        view.TAG,
        "voiceKeyboardStatus collect, status: $status, isHideKeyboardButtonHidden:${view.commitPending.get()}"
    )
    when (status) {
        VoiceViewState.NORMAL -> {
            if (view.commitPending.get().not()) {
                return
            }
        }

        VoiceViewState.ANIMATION_START -> {}
        VoiceViewState.ANIMATION_END -> {}
        else -> {
            if (view.pendingDeferred?.isActive == true) {
                return
            }
            val hiddenNow = view.customPhraseRecycler?.let { it.visibility != View.VISIBLE } == true
            if (hiddenNow) {
                view.refreshCandidateStatus()
            }
            return
        }
    }
    // Any running animation is cancelled first so that only one drives the view, and the refresh
    // waits for this one to finish.
    view.pendingDeferred?.cancel()
    view.pendingDeferred = ViewScopes.getViewScope(view).async(context = Dispatchers.IO) {
        voiceAnimationCoroutine(status, view)
    }
    view.pendingDeferred?.await()
    view.refreshCandidateStatus()
}
