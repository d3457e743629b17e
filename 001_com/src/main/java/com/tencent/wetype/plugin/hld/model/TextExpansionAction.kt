/*
 * Invoke returns immediately; the refresh from aroundText runs later on the main dispatcher, and a
 * failure there goes to the scope's exception handler without cancelling other jobs in the scope.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendTextExpansionResult
import kotlinx.coroutines.launch

internal class TextExpansionAction(private val textExpansionRequest: RequestContainer<TextRecommendTextExpansionResult>) :
    () -> Unit {
    override fun invoke() {
        CoroutineScopeHolder.scope.launch {
            ImeRecommendAndCorrectMgr.refreshFromAssociateOf(textExpansionRequest.aroundText)
        }
    }
}
