/*
 * Takes the engine's first candidate, if there is one, and hands it to the callback on the main
 * thread.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WxEngineMgr.getFirstCandidate（回调主线程派发）。
 */
internal suspend fun getFirstCandidate(callback: (CandidateWithExtra) -> Unit) {
    val candidates = WxEngineMgr.candidateList
    // An empty list yields null, and the callback is then never called.
    val candidate = candidates.firstOrNull()
    withContext(Dispatchers.Main) {
        candidate?.let(callback)
    }
}
