/*
 * Hands a cloud LLM search result to each registered cloud search listener, with false and the
 * default request reason.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.CloudLLMSearchResult
import com.tencent.wetype.plugin.hld.candidate.CandidateRequestReason

private fun notifyCandidatesCloudResult(results: CloudLLMSearchResult?) {
    // A null result notifies no listener.
    results ?: return
    WxEngineMgr.cloudSearchListeners.forEach { listener ->
        listener.onCloudLLMSearchResult(results, false, CandidateRequestReason.Default)
    }
}
