/*
 * Handles one cloud engine result. It normalizes the result type, drops stale results, picks or
 * builds a CloudTextRecommendState, moves the matched candidates into
 * WxEngineMgr.pendingCandidates and notifies listeners. Types 2 and 3 fold into 0 and 1, reuse the
 * active session and give computeIndex the list length from entry. Other types get a fresh session
 * and pass 0. All state lives on WxEngineMgr, so the order of handleCloudRequest, candidate
 * matching, notification and merging matters.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.candidate.isSameIconCandidate
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.AbTestHitInfo
import com.tencent.wxhld.info.CloudEngineResult
import com.tencent.wxhld.info.CloudTextRecommendPosition

internal suspend fun onCloudEngineResultTask(
    type: Int,
    version: Int,
    sessionId: Long,
    cloudEngineResult: CloudEngineResult,
    newIterator: Long,
    abTestHitInfoDuringSearch: AbTestHitInfo,
    textAroundCursorChangeReason: TextAroundCursorChangeReason,
    cloudTextRecommendPosition: CloudTextRecommendPosition,
    currentTextAroundCursorChangeReason: Int
) {
    // Types 2 and 3 map to 0 and 1. Any other value passes through unchanged, so type 5 stays 5
    // and takes the fresh-session path below.
    var targetType = type
    targetType = if (targetType == 2) {
        0
    } else {
        if (targetType == 3) {
            1
        } else {
            targetType
        }
    }
    // A result is current only if its version equals lastCandidateIndex and its normalized type
    // equals cachedState. For example, type 2 matches a cachedState of 0.
    if (version != WxEngineMgr.lastCandidateIndex || targetType != WxEngineMgr.cachedState) {
        WxEngineMgr.pendingCandidates.clear()
        WxEngineMgr.pendingCallbacks.clear()
        WxElroDex.logDebug(WxEngineMgr.TAG, CloudListenerSizeLog)
        WxEngineMgr.candidateMode = if (type == 2) CandidateSource.ProcessInput else CandidateSource.MostLikely
        // Listeners are notified after the pending lists are cleared and before the empty session
        // is reported.
        WxEngineMgr.notifyCandidateResult()

        // Stale result (version or type changed): report an empty cloud session instead
        runCatching {
            // runCatching swallows any exception from building or reporting the session, so the
            // function still returns normally.
            val errorSession = CloudTextRecommendState(
                sessionId,
                newIterator,
                type,
                recommendTime = 0L,
                abTestInfo = abTestHitInfoDuringSearch
            ).also { it.version = version }
            errorSession.source = ResourceSource.CLOUD
            WxEngineMgr.handleCloudRequest(errorSession, false)
        }
        return
    }

    ImeLogReportMgr.updateAbTestHitInfo(
        sessionId,
        cloudEngineResult.abTestHitInfo,
        "OnCloudEngineResult=>$type"
    )
    // The size is taken at entry, before the fallback branch calls handleCloudRequest. Only the
    // fallback path passes it to computeIndex.
    val originListCount = WxEngineMgr.candidateList.size
    var cacheFallbackMode = true
    val lastSentOuts = WxEngineMgr.activeSession?.lastSentOuts
    val aroundText = WxEngineMgr.activeSession?.aroundText
    val cloudEngineSession: CloudTextRecommendState
    // Types outside 0 to 3 get a fresh session, so fallback mode stays true only for the folded
    // types.
    if (targetType != 0 && targetType != 1) {
        cacheFallbackMode = false
        cloudEngineSession = CloudTextRecommendState(
            sessionId,
            newIterator,
            type,
            recommendTime = 0L,
            abTestInfo = abTestHitInfoDuringSearch
        ).also { it.version = version }
        cloudEngineSession.source = ResourceSource.CLOUD
        cloudEngineSession.position = cloudTextRecommendPosition
        // Reason 1 also sets errorCode to -1. Every reason value is stored as priority.
        when (currentTextAroundCursorChangeReason) {
            1 -> {
                cloudEngineSession.errorCode = -1
            }
        }
        cloudEngineSession.priority = currentTextAroundCursorChangeReason
        cloudEngineSession.lastSentOuts = lastSentOuts
        cloudEngineSession.aroundText = aroundText
    } else {
        // In fallback mode the active session is reported first, then reused and restamped with
        // the new iterator and position. When no session is active, a new one is built the same
        // way as on the fresh path.
        WxEngineMgr.handleCloudRequest(WxEngineMgr.activeSession, false)
        val cachedSession = WxEngineMgr.activeSession
        if (cachedSession != null) {
            cachedSession.position = cloudTextRecommendPosition
            cachedSession.startTime = newIterator
            cachedSession.reused = true
            cachedSession.source = ResourceSource.CLOUD
            cloudEngineSession = cachedSession
        } else {
            cloudEngineSession = CloudTextRecommendState(
                sessionId,
                newIterator,
                type,
                recommendTime = 0L,
                abTestInfo = abTestHitInfoDuringSearch
            ).also { it.version = version }
            cloudEngineSession.source = ResourceSource.CLOUD
            cloudEngineSession.position = cloudTextRecommendPosition
            when (currentTextAroundCursorChangeReason) {
                1 -> {
                    cloudEngineSession.errorCode = -1
                }
            }
            cloudEngineSession.priority = currentTextAroundCursorChangeReason
            cloudEngineSession.lastSentOuts = lastSentOuts
            cloudEngineSession.aroundText = aroundText
        }
    }
    WxEngineMgr.activeAlternative = textAroundCursorChangeReason
    // Fallback passes the entry length of candidateList as the second argument. The fresh path
    // passes 0.
    val startIndex = WxEngineMgr.computeIndex(
        WxEngineMgr.candidateList.size,
        if (cacheFallbackMode) {
            originListCount
        } else {
            0
        }
    )
    val candidates = WxEngineMgr.getCandidatesToMatchFilter(
        cloudEngineSession,
        startIndex,
        type,
        textAroundCursorChangeReason
    ).first
    // The fresh session is reported only after its candidates are matched, whereas the fallback
    // path reported before matching.
    if (!cacheFallbackMode) {
        WxEngineMgr.handleCloudRequest(cloudEngineSession, false)
    }
    WxElroDex.logDebug(WxEngineMgr.TAG, CloudCandidateCountLog(candidates))
    // pendingCandidates is emptied even when no candidates arrive, so no earlier pending items
    // outlive a current result.
    WxEngineMgr.pendingCandidates.clear()
    if (candidates.isNotEmpty()) {
        var offset = 0L
        for (item in candidates) {
            val list = WxEngineMgr.pendingCandidates
            // In fallback mode an item is flagged only if isSameIconCandidate matches it to an
            // existing candidate. On the fresh path every item is flagged.
            item.setFromUserDict(
                if (cacheFallbackMode)
                    WxEngineMgr.candidateList.any { item.isSameIconCandidate(it) }
                else
                    true
            )
            // offset keeps the first nonzero cloud_service_version among flagged items. Flagged
            // versions 0, 7 and 9 give 7, and with no flagged item it stays 0.
            if (item.isFromUserDict && offset == 0L) {
                offset = item.cloud_service_version
            }

            list.add(item)
        }
        WxEngineMgr.activeSession?.cloudServiceVersion = offset
        WxEngineMgr.candidateMode = if (type == 2) CandidateSource.ProcessInput else CandidateSource.MostLikely
        WxEngineMgr.notifyCandidateResult()
        // Merging runs after listeners have been notified of the new pending list.
        WxEngineMgr.mergeCloudCandidates()
        if (type == 2) {
            ImeEventCostReporter.markEventType(CloudInputType.LOCAL_CLOUD_INPUT_DIFF)
        }
    }
    WxEngineMgr.dispatchStateChange(type)
    // The flag is true only when the manager is ready and the keyboard value is 4. 5000L is passed
    // with it.
    WxEngineMgr.notifySessionState(
        WxEngineMgr.isReady() && ImeKeyboardSwitch.currentKeyboardValue() == 4,
        5000L
    )
}
