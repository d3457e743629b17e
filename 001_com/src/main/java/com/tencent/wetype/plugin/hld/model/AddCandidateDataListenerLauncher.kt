/*
 * Hands a copy of the engine's candidates to one CandidateListListener on the main thread when
 * invoked. When the alternative-words keyboard is active, it takes the pending candidates and
 * first sets pageIndex to -2 and turns auto-commit off. With any other keyboard, it takes the
 * regular candidate list.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

import android.os.Looper
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddCandidateDataListenerLauncher(
    private val listener: CandidateListListener
) : () -> Unit {
    override fun invoke() {
        // The list is copied on the calling thread, so later changes in the engine don't alter
        // what the listener receives.
        val candidateList = ArrayList(
            if (ImeKeyboardSwitch.currentKeyboardValue() == KeyboardType.AlternativeWords.value) {
                WxEngineMgr.pageIndex = -2
                WxEngineMgr.autoCommitEnabled = false
                WxEngineMgr.pendingCandidates
            } else {
                WxEngineMgr.candidateList
            }
        )
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            // Run at once when already on the main thread.
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ) {
            // The cached state and the session flag are read when this body runs, not at invoke
            // time.
            listener.onCandidatesUpdated(
                candidateList,
                WxEngineMgr.getCachedState(),
                true,
                WxEngineMgr.isSessionActive
            )
        }
    }
}
