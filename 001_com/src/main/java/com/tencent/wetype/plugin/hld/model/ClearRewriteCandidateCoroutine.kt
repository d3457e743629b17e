package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.RewriteCandidate
import com.tencent.wetype.plugin.hld.utils.warn

fun clearRewriteCandidateCoroutine() {
    val cloudRecommendCandidateList = WxEngineMgr.mCloudRecommendCandidateList
    val rewrite: CandidateWithExtra? =
        cloudRecommendCandidateList.firstOrNull { it.candidateType == 9 }

    // An entry of type 9 must be a RewriteCandidate, or the cast throws. It is removed only while
    // its mode is Rewrite.
    if (rewrite is RewriteCandidate && rewrite.mode.isRewrite()) {
        WxEngineMgr.warn("clearRewriteCloudRecommendCandidateList remove")
        cloudRecommendCandidateList.remove(rewrite)
        WxEngineMgr.dispatchCloudRecommend(true)
    }
}
