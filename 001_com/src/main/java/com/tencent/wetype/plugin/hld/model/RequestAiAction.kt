/*
 * When invoked, launches a coroutine on the shared main-dispatcher scope that refreshes
 * associations from the request's aroundText; invoke returns before that refresh runs.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendAiRequestResult
import kotlinx.coroutines.launch

internal class RequestAiAction(private val requestAiRequest: RequestContainer<TextRecommendAiRequestResult>) :
    () -> Unit {
    override fun invoke() {
        CoroutineScopeHolder.scope.launch {
            ImeRecommendAndCorrectMgr.refreshFromAssociateOf(requestAiRequest.aroundText)
        }
    }
}
