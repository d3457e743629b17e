/*
 * Wraps a game result, possibly null, as a no-argument callback; invoking it passes that value
 * unchanged to ImeRecommendAndCorrectMgr.handleGameResponse.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendGameResult

internal class CloudGameAction(
    private val imeCloudGame: TextRecommendGameResult?,
) : () -> Unit {
    override fun invoke() {
        ImeRecommendAndCorrectMgr.handleGameResponse(imeCloudGame)
    }
}
