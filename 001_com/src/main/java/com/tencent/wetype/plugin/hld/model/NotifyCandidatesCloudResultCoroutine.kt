package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.CloudLLMSearchResult

/**
 * Null results return before any listener is called.
 */
private fun notifyCandidatesCloudResult(results: CloudLLMSearchResult?) {
    results ?: return
    WxEngineMgr.getSentenceListeners().forEach { listener ->
        listener.onSearchResult(results)
    }
}
