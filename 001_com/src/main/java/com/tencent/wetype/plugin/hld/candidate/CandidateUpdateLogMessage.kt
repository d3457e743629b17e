/*
 * Builds a log line for a candidate update, evaluated only when invoked, so logging can skip
 * building it.
 */
package com.tencent.wetype.plugin.hld.candidate

internal class CandidateUpdateLogMessage(
    private val filteredList: List<CandidateWithExtra>,
    private val view: ImeCandidateView,
    private val newList: Boolean,
    private val hasMore: Boolean
) : () -> String {
    /**
     * The view's candidateItems size is read at invoke time, not when the message object is
     * created.
     */
    override fun invoke(): String {
        return "updateCandidates " +
                "filteredList.size:${filteredList.size}," +
                "candidateList.size:${view.candidateItems.size}, " +
                "newList:${newList}, hasMore:${hasMore}"
    }
}
