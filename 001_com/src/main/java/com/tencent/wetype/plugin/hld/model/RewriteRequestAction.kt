package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.inspiration.RewriteCandidateItem

internal class RewriteRequestAction(private val rewriteRequest: RequestContainer<RewriteCandidateItem>) :
    () -> Unit {
    override fun invoke() {
        // The value is read at invoke time; nothing is handed on before a rewrite arrived.
        val rewrite = rewriteRequest.queue.getValue() ?: return
        ImeCloudInspirationMgr.handleHasRewriteFromEngine(rewrite, rewriteRequest.requestId)
    }
}
