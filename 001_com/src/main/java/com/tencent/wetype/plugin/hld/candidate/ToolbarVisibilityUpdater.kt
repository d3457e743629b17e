/*
 * When isEnd is false, hides the toolbar list; when it is true, sets full opacity on the list and
 * the default container. Either way it then calls hideItemView(1, false) on a
 * CustomToolbarAdapter, returning null if there is none.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.view.View
import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarAdapter

class ToolbarVisibilityUpdater(
    private val isEnd: Boolean,
    private val candidateView: ImeCandidateView
) {
    suspend operator fun invoke(): Unit? {
        // Only the true case touches the default container; the false case leaves its alpha
        // unchanged.
        if (!isEnd) {
            ImeCandidateView.getToolbarAdapterRvOf(candidateView)?.visibility = View.GONE
        } else {
            ImeCandidateView.getToolbarAdapterRvOf(candidateView)?.alpha = 1f
            ImeCandidateView.getDefaultContainerRlOf(candidateView).alpha = 1f
        }
        return (ImeCandidateView.getToolbarAdapterRvOf(candidateView)?.adapter as? CustomToolbarAdapter)?.hideItemView(
            1,
            false
        )
    }
}
