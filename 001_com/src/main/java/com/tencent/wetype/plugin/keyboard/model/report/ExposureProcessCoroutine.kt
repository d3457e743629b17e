/*
 * Walks the candidates on screen and gives each an absolute position, firstVisibleItemPosition
 * plus its index in the list. It checks that position against the helper's exposedPositions and
 * lastCompletelyVisiblePosition, then passes the candidate to three helper calls in order. After
 * the loop, it resets the emoji send id when candidates were shown but none was pinned.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager

suspend fun exposureProcessCoroutine(
    currentExposureCandidateList: ArrayList<CandidateWithExtra>,
    firstVisibleItemPosition: Int,
    isProcessInput: Boolean
) {
    var hasPinnedCandidate = false
    var index = 0
    val candidateHelper = ImeCandidateLogReportHelper
    currentExposureCandidateList.forEach { candidate ->
        val currentPos = index + firstVisibleItemPosition
        index++
        val isFirstView = !ImeCandidateLogReportHelper.exposedPositions.contains(currentPos)
        hasPinnedCandidate = hasPinnedCandidate || candidate.isPinned
        // The flag is set to true or false for every candidate: positions up to and including the
        // last completely visible one are true.
        candidate.isSpecial = currentPos <= ImeCandidateLogReportHelper.lastCompletelyVisiblePosition
        // todo 这三个onXX是否可以异步收集化？并行收集然后同步上报?
        candidateHelper.reportCandidateOnDispatcher(
            candidate,
            isProcessInput,
            isFirstView,
            currentPos
        )
        candidateHelper.recordCandidateSuspend(
            candidate,
            currentPos
        )
        candidateHelper.recordCandidateSuspendAlt(
            candidate,
            currentPos
        )
    }
    // An empty list leaves the emoji send id untouched.
    if (currentExposureCandidateList.isNotEmpty() && !hasPinnedCandidate) {
        StickerStateManager.getStatInfo().resetEmojiSendId()
    }
}
