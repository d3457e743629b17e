/*
 * Reports candidate exposure for the word grid's recycler after a scroll. Each invocation runs
 * through ConcurrencyShare under one fixed key and waits before reading anything. reportExposure
 * then gathers the visible positions and counts from the grid layout manager and hands them to the
 * report helper.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.mm.view.recyclerview.WxGridLayoutManager
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.delay

internal class ScrollExposureTask(
    private val owner: ImeAlternativeWordGridScrollViewT9,
) {
    suspend operator fun invoke() {
        ConcurrencyShare.getInstance().cancelPreviousThenRun("scrollContainerRvT9_exposure") {
            // The delay gives scrolling and layout time to settle before positions are read.
            // Posting to the view then runs the read on its UI thread.
            delay(200)
            owner.scrollContainerRv.post { reportExposure(owner) }
        }
    }

    private fun reportExposure(owner: ImeAlternativeWordGridScrollViewT9) {
        // With no laid-out children there is nothing visible to report, so the method returns
        // before logging.
        if (owner.scrollContainerRv.childCount == 0) {
            return
        }
        WxElroDex.logDebug("WxIme.ImeAlternativeWordGridScrollViewT9") {
            "associationContainerRv onChanged itemCount${owner.scrollContainerRv.childCount}"
        }
        val first = (owner.scrollContainerRv.layoutManager as WxGridLayoutManager).firstVisiblePosition()
        val last = (owner.scrollContainerRv.layoutManager as WxGridLayoutManager).lastVisiblePosition()
        val itemCount = (owner.scrollContainerRv.layoutManager as WxGridLayoutManager).totalItemCount()
        // Counts the children that are visible at the 0.5f threshold, alongside the first and last
        // visible positions.
        val halfVisibleCount = WxImeUIUtil.countVisibleChildren(owner.scrollContainerRv, 0.5f)
        ImeCandidateLogReportHelper.reportCandidateExposure(
            owner.alternativeList.candidates,
            itemCount,
            first,
            last,
            halfVisibleCount,
            owner.sourceType,
            true,
        )
    }
}
