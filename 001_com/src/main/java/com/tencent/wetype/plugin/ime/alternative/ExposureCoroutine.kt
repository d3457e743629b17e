/*
 * Reports which candidates in the alternative-word grid are on screen. The suspend extension runs
 * its body through ConcurrencyShare under a fixed key, waits 200 ms, then posts reportExposure
 * onto the RecyclerView so it runs on the UI thread. reportExposure reads the visible positions
 * from the grid's layout manager. It passes them to the candidate log report helper, along with
 * the current candidates and update type.
 */
package com.tencent.wetype.plugin.ime.alternative

import app.log.Logger2
import com.tencent.mm.view.recyclerview.WxGridLayoutManager
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import kotlinx.coroutines.delay

/**
 * 曝光统计
 */
suspend fun ImeAlternativeWordGridScrollView.exposeScrollContainer() {
    ConcurrencyShare.getInstance().joinPreviousOrRun("scrollContainerRv_exposure") {
        // 延迟200毫秒后再统计曝光
        delay(200)
        scrollContainerRv.post {
            reportExposure(this@exposeScrollContainer)
        }
    }
}

/**
 * 曝光统计
 */
private fun reportExposure(view: ImeAlternativeWordGridScrollView) {
    // With no child views there are no visible positions to report, so nothing is sent.
    if (view.scrollContainerRv.childCount != 0) {
        Logger2.info(
            "WxIme.WxImeCandidateView", "associationContainerRv onChanged " +
                    "itemCount${view.scrollContainerRv.childCount}"
        )
        // The cast requires the grid to use WxGridLayoutManager; any other layout manager throws
        // ClassCastException here.
        val lastCompletelyVisibleItem: Int =
            (view.scrollContainerRv.layoutManager as WxGridLayoutManager)
                .findLastCompletelyVisibleItemPosition()
        val lastVisibleItem: Int =
            (view.scrollContainerRv.layoutManager as WxGridLayoutManager)
                .findLastVisibleItemPosition()
        val firstVisibleItem: Int =
            (view.scrollContainerRv.layoutManager as WxGridLayoutManager)
                .findFirstVisibleItemPosition()
        // Half a dp is converted to pixels for this view and passed to the report as the
        // decoration offset.
        val decorationOffset: Int = WxImeUIUtil.dpToPx(view.scrollContainerRv, 0.5f)
        ImeCandidateLogReportHelper.reportCandidateExposure(
            view.currentResult.candidates,
            firstVisibleItem, lastCompletelyVisibleItem, lastVisibleItem,
            decorationOffset, view.updateType, true
        )
    }
}
