/*
 * Receives text recommend results from the engine and routes them on CoroutineScopeHolder.scope.
 * Depending on the type of the first candidate, a result goes to RecommendManager or to
 * ImeCloudInspirationMgr. Only the first element of the array is inspected. When the result is
 * missing, empty or of an unhandled type, any request still registered under reqId in either
 * manager is closed with a null result.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.model.CoroutineScopeHolder
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.launch

object ImeTextRecommendMgr: TagProvider{
    override val TAG = "ImeTextRecommendMgr"

    fun handleTextRecommendWithEngine(session_id: Long, reqId: Int, candidateList: Array<TextRecommendResult>?) {
        CoroutineScopeHolder.scope.launch {
            warn("handleTextRecommendWithEngine session_id=$session_id, candidate.type=${candidateList?.takeIf { it.isNotEmpty() }?.get(0)?.candidates?.takeIf { it.isNotEmpty() }?.get(0)?.type}")
            // Clears reqId only in a manager that still treats it as current or pending. It passes
            // null so that side ends the request without a result.
            val clearReqId: () -> Unit = {
                if (ImeCloudInspirationMgr.isCurrentTextExpansionRequest(reqId))
                    ImeCloudInspirationMgr.handleHasTextExpansionFromEngine(null, reqId)
                if (RecommendManager.isPending(reqId))
                    RecommendManager.onTextRecommend(null, reqId, false)
            }
            // A null or empty array ends here after clearing, and nothing is dispatched.
            if (candidateList.isNullOrEmpty()) {
                fatal( "handleTextRecommendWithEngine candidate is null")
                clearReqId() //清理请求id
                return@launch
            }
            val res = candidateList.first()
            if (res.candidates.isNullOrEmpty()) {
                fatal("handleTextRecommendWithEngine is null")
                clearReqId() //清理请求id
                return@launch
            }
            val e = res.getFirstType()
            warn("handleTextRecommendWithEngine type=$e")
            when (e) {
                // Type 1 sends the book video result to RecommendManager. The flag is true only
                // when the converted cursor is above 0, and a null conversion counts as 0.
                1 -> {
                    val textRecommend = res.toBookVideoResult()
                    RecommendManager.onTextRecommend(res.toBookVideoResult(), reqId, (textRecommend?.cursor ?: 0)>0)
                }
                // Type 3 sends the text expansion result to ImeCloudInspirationMgr under the same
                // reqId, and clearReqId is not called.
                3 -> {
                    ImeCloudInspirationMgr.handleHasTextExpansionFromEngine(res.toTextExpansionResult(), reqId)
                }
                else -> {
                    // Any other type, for example 2, is not dispatched, and the request is cleared
                    // just as for an empty result.
                    fatal( "handleTextRecommendWithEngine no support type = $e")
                    clearReqId() //清理请求id
                }
            }
        }
    }
}
