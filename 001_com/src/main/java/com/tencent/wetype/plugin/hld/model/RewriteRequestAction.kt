package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.inspiration.RewriteCandidateItem

internal class RewriteRequestAction(private val rewriteRequest: RequestContainer<RewriteCandidateItem>) :
    () -> Unit {
    override fun invoke() {
        // Value and requestId both come from this one queue read, so they stay paired.
        val request = rewriteRequest.queue
        ImeCloudInspirationMgr.instance.handleHasRewriteFromEngine(
            request.value,
            request.requestId
        )
    }
}
