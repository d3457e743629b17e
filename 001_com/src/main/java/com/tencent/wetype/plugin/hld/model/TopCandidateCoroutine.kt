package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

/**
 * Body of `WxEngineMgr.getTopCandidate`: passes at most [top] leading candidates to [callback].
 */
internal suspend fun WxEngineMgr.topCandidateCoroutine(top: Int, callback: suspend (List<CandidateWithExtra>) -> Unit) {
    // take throws on a negative count, so top is clamped to 0 first; top 5 with 3 candidates
    // yields all 3.
    val result = candidateList.take(minOf(maxOf(0, top), candidateList.size))
    // An empty list is still passed on, so the callback always runs.
    callback(result)
}
