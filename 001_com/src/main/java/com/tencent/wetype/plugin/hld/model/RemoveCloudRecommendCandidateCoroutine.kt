/*
 * Drops entries marked as sent out from WxEngineMgr's shared cloud recommend list. It warns and
 * dispatches the list again only when the size shows something was removed.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.utils.warn

fun removeCloudRecommendCandidateCoroutine() {
    val candidateList = WxEngineMgr.mCloudRecommendCandidateList
    val originSize = candidateList.size
    // Recommends already sent out go; the rest stay.
    candidateList.removeAll { it.isFromSendOut() }
    if (candidateList.size != originSize) {
        WxEngineMgr.warn("removeCloudRecommendCandidateListAfterSend remove")
        WxEngineMgr.dispatchCloudRecommend(true)
    }
}
