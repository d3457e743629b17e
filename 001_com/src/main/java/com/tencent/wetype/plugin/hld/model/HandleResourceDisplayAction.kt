/*
 * When invoked, first logs a warning through ImeRecommendAndCorrectMgr, then hands the stored
 * resource display result to handleResourceDisplayResponse, so the log entry precedes any
 * handling.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult
import com.tencent.wetype.plugin.hld.utils.warn

internal class HandleResourceDisplayAction(private val resourceDisplayResult: TextRecommendResourceDisplayResult) :
    () -> Unit {
    override fun invoke() {
        ImeRecommendAndCorrectMgr.warn("refreshFromTextRecommend handleHasResourceDisplayFromEngine handleResourceDisplayResp")
        ImeRecommendAndCorrectMgr.handleResourceDisplayResponse(resourceDisplayResult)
    }
}
