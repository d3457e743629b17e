/*
 * Loads the next page of candidates from the active session. When the query reports that it has
 * run dry, the session is disabled so later calls return early. Candidates already in
 * candidateList are dropped, and the rest are cached. On the main thread, the UI is then updated,
 * listeners are refreshed and an emit task is posted back to the engine.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.CandidateCache
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Suspend body of WxEngineMgr.fetchMoreCandidateList. */
internal suspend fun fetchMoreCandidateListCoroutine(isPreFetchCandidate: Boolean) {
    WxElroDex.logDebug(WxEngineMgr.TAG) { "fetchMoreCandidateList" }
    val session = WxEngineMgr.activeSession ?: return
    if (!session.enabled) {
        return
    }
    // A pre-fetch asks for the compact page size.
    val fetchLimit = WxEngineMgr.computeCandidateLimit(isPreFetchCandidate)
    // Falls back to a fresh TextAroundCursorChangeReason when there is no active alternative.
    val ref = WxEngineMgr.activeAlternative ?: TextAroundCursorChangeReason()
    val queryResult = WxEngineMgr.getCandidatesToMatchFilter(session, fetchLimit, WxEngineMgr.cachedState, ref)
    val fetchedCandidates = queryResult.first
    // The second value says the iterator ran dry, so there is no more to fetch.
    WxEngineMgr.isSessionActive = !queryResult.second
    // Disabling the session makes later calls stop at the enabled check.
    if (!WxEngineMgr.isSessionActive) {
        session.enabled = false
    }
    // Drop candidates that are already shown.
    val existingCandidates = HashSet(WxEngineMgr.candidateList)
    // Relies on candidate equality, and duplicates inside the fetched page survive: shown [a,b]
    // and fetched [b,c,c] give [c,c].
    val filteredCandidates = fetchedCandidates.filter { !existingCandidates.contains(it) }
    WxElroDex.logDebug(
        WxEngineMgr.TAG,
        WxEngineMgr.FetchMoreCandidateListFilterLog(filteredCandidates, session),
    )
    // The same copy is used by the cache, the UI update and the engine task.
    val copyCandidateList = ArrayList(filteredCandidates)
    CandidateCache.putCandidatesWithFlag("fetch", copyCandidateList, true)
    ViewScopes.appScope.launch(
        Dispatchers.Main.immediate,
        start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        },
    ) {
        WxEngineMgr.updateCandidates(copyCandidateList, WxEngineMgr.cachedState, false, WxEngineMgr.isSessionActive)
        WxEngineMgr.candidateItemListeners.forEach { it.refresh() }
        // Posted only after the UI update, so the engine emits the same list that was displayed.
        WxEngineMgr.runOnEngine { WxEngineMgr.FetchMoreCandidateListEmitTask(session, copyCandidateList)() }
    }
}
