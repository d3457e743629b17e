/*
 * Treats the engine's first candidate as the focused one: index 0 with that candidate, or -1 and
 * null when the list is empty.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal suspend fun firstFocusCandidate(): Pair<Int, CandidateWithExtra?> {
    val firstCandidate = WxEngineMgr.candidateList.getOrNull(0)
    val focusIndex = if (firstCandidate != null) 0 else -1
    return Pair(focusIndex, firstCandidate)
}
