/*
 * Fetches up to max candidates from an engine candidate iterator whose handle is supplied lazily
 * by getIterator.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.Candidate
import app.log.Logger2 as Logger

internal class CandidateGetNCall(
    private val getIterator: () -> Long?,
    private val max: Int
) : Call<Array<Candidate>?> {
    override suspend fun invoke(): Array<Candidate> {
        // getIterator runs only when invoke runs, not at construction, so the handle is current. A
        // null handle skips the engine and yields an empty array.
        return getIterator()?.let { iterator ->
            // A zero iterator means there is nothing to fetch
            if (iterator == 0L) {
                return emptyArray()
            }
            Logger.info("EngineCallImpl", "candidateGetN: $iterator")
            WxhldApi.candidate_get_n(iterator, max)
        } ?: emptyArray()
    }
}
