/*
 * Forwards one candidate selection for a session to WxhldApi.select_candidate when invoked. All
 * seven constructor values are passed through unchanged and in declaration order.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.DisplayCandidates

internal class SelectCandidateCall(
    private val sessionId: Long,
    private val text: String?,
    private val candidateId: ByteArray?,
    private val suffix: String?,
    private val auxiliaryData: ByteArray?,
    private val displayCandidates: Array<DisplayCandidates>?,
    private val lastDisplayCandidate: DisplayCandidates?
) : Call<Unit> {
    override suspend fun invoke() {
        // Every argument except sessionId may be null and is passed through as given. invoke
        // returns Unit, so callers get no result back.
        WxhldApi.select_candidate(
            sessionId,
            text,
            candidateId,
            suffix,
            auxiliaryData,
            displayCandidates,
            lastDisplayCandidate
        )
    }
}
