/*
 * Applies one alpha and margin pair: the voice input view is laid out with marginRight, and the
 * toolbar list and default container both get the same alpha.
 */
package com.tencent.wetype.plugin.hld.candidate

class VoiceAlphaUpdater(
    private val candidateView: ImeCandidateView,
    private val marginRight: Int,
    private val alpha: Float
) {
    suspend operator fun invoke() {
        candidateView.voiceInputView?.adjustLayout(marginRight)
        ImeCandidateView.getToolbarAdapterRvOf(candidateView)?.alpha = alpha
        ImeCandidateView.getDefaultContainerRlOf(candidateView).alpha = alpha
    }
}
