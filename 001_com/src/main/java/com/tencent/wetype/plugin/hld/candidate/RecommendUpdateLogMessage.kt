/*
 * Lazy log message for recommendation updates, formatting list size, source and the view's current
 * type only when invoked.
 */
package com.tencent.wetype.plugin.hld.candidate

internal class RecommendUpdateLogMessage(
    private val addList: List<CandidateWithExtra>,
    private val type: CandidateSource,
    private val view: ImeCandidateView,
) : () -> String {
    override fun invoke(): String {
        return "updateRecommendCandidateList addList:${addList.size}, type:${type}, ${view.currentType}"
    }

}
