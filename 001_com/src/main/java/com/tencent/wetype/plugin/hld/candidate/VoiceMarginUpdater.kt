/*
 * Hides the EnFont host, resets EnFontMgr and refreshes the candidates, then lays out the voice
 * input view in that order.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.view.View
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr

class VoiceMarginUpdater(
    private val candidateView: ImeCandidateView,
    private val isEnd: Boolean,
    private val voiceInputRightMargin: Int
) {
    suspend operator fun invoke(): Unit? {
        ImeCandidateView.getEnFontHostOf(candidateView)?.visibility = View.GONE
        EnFontMgr.resetState()
        ImeCandidateView.refreshCandidates(candidateView)
        // When isEnd is true the margin is 0, otherwise it is voiceInputRightMargin. The call
        // returns null if voiceInputView is null.
        return candidateView.voiceInputView?.adjustLayout(
            if (isEnd) 0 else voiceInputRightMargin
        )
    }
}
