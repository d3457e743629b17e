/*
 * Holds file-private candidate and timestamp storage and a coroutine scope on the immediate main
 * dispatcher. It exposes the candidate-write entry points as top-level functions and through the
 * CandidateCache object, which forwards to the top-level flag variant.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private var candidates = ArrayList<CandidateWithExtra>()
private var timestamps = HashMap<String, Long>()

private var mainDispatcher = Dispatchers.Main.immediate
private var scope = CoroutineScope(
    SupervisorJob() + mainDispatcher + ViewScopes.exceptionHandler
)

// 候选缓存写入目前未启用，调用不产生任何效果
fun putCandidates(key: String, candidateList: List<CandidateWithExtra>) {
}

// 候选缓存写入目前未启用，调用不产生任何效果
fun putCandidatesWithFlag(
    key: String,
    candidateList: List<CandidateWithExtra>,
    isDisposable: Boolean
) {
}

/** Callers name the cache as `CandidateCache.putCandidatesWithFlag`; it is the function above. */
object CandidateCache {
    /**
     * The fully qualified name is required here, because an unqualified call would resolve to this
     * member itself and recurse forever.
     */
    fun putCandidatesWithFlag(key: String, candidateList: List<CandidateWithExtra>, isDisposable: Boolean) =
        com.tencent.wetype.plugin.hld.utils.putCandidatesWithFlag(key, candidateList, isDisposable)
}
