/*
 * Sends cloud recommendation candidates to each registered text recommend listener, along with the
 * candidate mode, the removal flag and the active session's position, which is null when there is
 * no session.
 */
package com.tencent.wetype.plugin.hld.model

internal class UpdateCloudRecommendCoroutine(private val isRemove: Boolean) {
    suspend fun run() {
        for (it in WxEngineMgr.textRecommendListeners) {
            val candidateList = WxEngineMgr.getCloudRecommendCandidateList()
            it.onTextRecommend(
                candidateList,
                WxEngineMgr.candidateMode,
                isRemove,
                WxEngineMgr.activeSession?.position
            )
        }
    }
}
