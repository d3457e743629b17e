/*
 * Builds a scroll log line for the association list, read only when invoked, with two view flags,
 * candidate count and last fully visible position.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.ScrollLayoutHelper

class ScrollLogMessage(
    private val view: ImeCandidateView,
    private val layoutManager: ScrollLayoutHelper
) : () -> String {
    override fun invoke(): String {
        // The text labels hasMoreCandidateL and candidateListfetching show isShownFlagOf and
        // isCandidateShown.
        return "associationContainerRv " +
                "onScrolled hasMoreCandidateL:${view.isShownFlagOf}" +
                ", candidateListfetching:${view.isCandidateShown}" +
                ", size:${view.candidateItems.size}" +
                ", position:${layoutManager.findLastFullyVisibleItemPosition()}"
    }
}
