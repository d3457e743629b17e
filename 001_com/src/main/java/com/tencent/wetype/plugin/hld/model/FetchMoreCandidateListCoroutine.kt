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
    WxElroDex.logDebug(WxEngineMgr.TAG, FetchMoreCandidateListLogMessage.instance)
    // A missing or disabled session ends the fetch with nothing queried or shown.
    val session = WxEngineMgr.currentSession ?: return
    if (!session.enabled) {
        return
    }

    val flag = WxEngineMgr.readIntFlag(isPreFetchCandidate)
    val fetchLimit = WxEngineMgr.fetchLimit
    val ref = WxEngineMgr.candidateCache ?: TextAroundCursorChangeReason()
    val queryResult = WxEngineMgr.queryWords(session, flag, fetchLimit, ref)
    val fetchedCandidates = queryResult.first
    WxEngineMgr.setAutoCommitEnabled(!queryResult.second)
    // A session that went inactive during the query is disabled, so the next fetch returns at the
    // enabled check.
    if (!WxEngineMgr.isSessionActive()) {
        session.enabled = false
    }
    // Drop candidates that are already shown.
    val existingCandidates = HashSet(ArrayList(WxEngineMgr.uniqueCandidates))
    val filteredCandidates = fetchedCandidates.filter { !existingCandidates.contains(it) }
    WxElroDex.logDebug(
        WxEngineMgr.TAG,
        FetchMoreCandidateListFilterLog(
            filteredCandidates = filteredCandidates,
            session = session,
        ),
    )
    // This one copy is shared by the cache, the main-thread update and the emit task.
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
        WxEngineMgr.applyCandidates(copyCandidateList, WxEngineMgr.fetchLimit, false, WxEngineMgr.isSessionActive())
        WxEngineMgr.phraseListeners.forEach { it.refresh() }
        WxEngineMgr.runOnEngine(FetchMoreCandidateListEmitTask(session, copyCandidateList))
    }
}
