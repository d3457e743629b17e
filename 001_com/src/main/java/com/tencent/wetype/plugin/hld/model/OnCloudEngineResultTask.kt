package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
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
    val mgr = WxEngineMgr
    // Types 2 and 3 fold to 0 and 1 for the staleness and cache checks, e.g. 3 becomes 1. The raw
    // type still picks the candidate mode and reporting.
    val targetType = when (type) {
        2 -> 0
        3 -> 1
        else -> type
    }
    // A fresh iterator state for this cloud result.
    fun newCloudSession() = CloudTextRecommendState(
        sessionId = sessionId,
        startTime = newIterator,
        sceneType = type,
        recommendTime = 0L,
        abTestInfo = abTestHitInfoDuringSearch
    ).also { it.version = version }
    // On a mismatch (a newer local list came since the request), the cloud candidates are
    // dropped, an empty cloud session is recorded, and no query runs.
    if (version != mgr.lastCandidateIndex || targetType != mgr.cachedState) {
        mgr.pendingCandidates.clear()
        WxElroDex.logDebug(mgr.TAG) { "OnCloudEngineResult stale, version:$version, type:$type" }
        mgr.candidateMode = if (type == 2) CandidateSource.ProcessInput else CandidateSource.MostLikely
        mgr.notifyCandidateResult()
        runCatching {
            val errorSession = newCloudSession()
            errorSession.source = ResourceSource.CLOUD
            mgr.handleCloudRequest(errorSession, false)
        }
        return
    }

    ImeLogReportMgr.updateAbTestHitInfo(
        sessionId,
        cloudEngineResult.abTestHitInfo,
        "OnCloudEngineResult=>$type"
    )
    val originListCount = mgr.candidateList.size
    // Types 0 and 1 continue the local request: the cloud iterator is read after the local list.
    val cacheFallbackMode = targetType == 0 || targetType == 1
    val localSession = mgr.activeSession
    val cloudEngineSession = newCloudSession()
    cloudEngineSession.source = ResourceSource.CLOUD
    cloudEngineSession.position = cloudTextRecommendPosition
    // Reason 1 also sets error code -1. The priority is the raw reason value.
    if (currentTextAroundCursorChangeReason == 1) {
        cloudEngineSession.errorCode = -1
    }
    cloudEngineSession.priority = currentTextAroundCursorChangeReason
    cloudEngineSession.lastSentOuts = localSession?.lastSentOuts
    cloudEngineSession.aroundText = localSession?.aroundText
    mgr.activeAlternative = textAroundCursorChangeReason
    // In cache mode the count starts from the local list size taken before this update.
    val fetchCount = mgr.computeIndex(
        if (cacheFallbackMode) 0 else 1,
        if (cacheFallbackMode) originListCount else 0
    )
    val candidates = mgr.getCandidatesToMatchFilter(
        cloudEngineSession,
        fetchCount,
        type,
        textAroundCursorChangeReason
    ).first
    mgr.handleCloudRequest(cloudEngineSession, false)
    WxElroDex.logDebug(mgr.TAG) { "OnCloudEngineResult candidates size:${candidates.size}" }
    // Cleared even when the result is empty, so an empty result wipes earlier cloud candidates.
    mgr.pendingCandidates.clear()
    if (candidates.isNotEmpty()) {
        for (item in candidates) {
            item.setCloud(true)
            mgr.pendingCandidates.add(item)
        }
        // The service version of the first candidate that has one.
        cloudEngineSession.cloudServiceVersion =
            candidates.firstOrNull { it.cloud_service_version != 0L }?.cloud_service_version ?: 0L
        mgr.candidateMode = if (type == 2) CandidateSource.ProcessInput else CandidateSource.MostLikely
        mgr.notifyCandidateResult()
        mgr.mergeCloudCandidates()
        if (type == 2) {
            ImeEventCostReporter.markEventType(CloudInputType.LOCAL_CLOUD_INPUT_DIFF)
        }
    }
    mgr.dispatchStateChange(type)
    // Held only when the engine is ready and the cursor source state is 4.
    mgr.notifySessionState(
        mgr.isReady() && ImeCursorMgr.cursorSourceState == 4,
        5000L
    )
}
