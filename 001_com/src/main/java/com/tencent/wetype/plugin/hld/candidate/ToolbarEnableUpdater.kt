/*
 * Enables the toolbar list when isEnd is true and disables it otherwise. It then calls
 * hideItemView(1, true) if the list's adapter is a CustomToolbarAdapter, and returns null when the
 * list or that adapter is absent.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarAdapter

class ToolbarEnableUpdater(
    private val candidateView: ImeCandidateView,
    private val isEnd: Boolean
) {
    suspend operator fun invoke(): Unit? {
        ImeCandidateView.getToolbarAdapterRvOf(candidateView)?.isEnabled = isEnd
        return (ImeCandidateView.getToolbarAdapterRvOf(candidateView)?.adapter as? CustomToolbarAdapter)?.hideItemView(
            1,
            true
        )
    }
}
