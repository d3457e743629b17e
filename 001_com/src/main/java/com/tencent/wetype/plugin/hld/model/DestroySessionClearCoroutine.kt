package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wxhld.info.PendingInput
import java.util.ArrayList

/**
 * Body of the fourth coroutine launched by `WxEngineMgr.destroySessionImpl`: pushes the copied
 * candidates, then clears the pending input and alternative listeners and the engine state.
 */
internal suspend fun WxEngineMgr.destroySessionClearCoroutine(copyCandidateList: ArrayList<CandidateWithExtra>) {
    // Runs before resetCandidateCache, so the copied list goes out before the cache is reset.
    updateCandidates(copyCandidateList, WxEngineMgr.getCachedState(), true, isSessionActive)
    clearCandidateList()
    // An empty pending array tells each listener that nothing is pending.
    for (listener in pendingInputListeners) listener.onPendingInput(arrayOf<PendingInput>(), null, 0, false, false)
    for (listener in syllableListeners) listener.onSyllables(ArrayList())
    composingBuffer.reset()
    // The state is marked false only after all listeners are cleared.
    isSessionActive = false
}
