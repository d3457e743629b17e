/*
 * Releases a native candidate-iterator handle through a suspend invoke, logging every call and
 * passing only nonzero handles to WxhldApi.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

import app.log.Logger2

/**
 * EngineCallImpl.deleteCandidateIterator 适配层。
 *
 * @param iterator 候选迭代器句柄，0 视为无效
 */
internal class DeleteCandidateIteratorCall(
    private val iterator: Long,
) {
    /**
     * 调用 native [WxhldApi.delete_candidate_iterator]
     */
    suspend operator fun invoke() {
        Logger2.info(TAG, "deleteCandidateIterator: $iterator")
        // A zero handle never reaches native code; the call logs a warning and returns.
        if (iterator == 0L) {
            Logger2.warn(TAG, "deleteCandidateIterator: skip invalid iterator(0)")
            return
        }
        WxhldApi.delete_candidate_iterator(iterator)
    }

    private companion object {
        const val TAG = "EngineCallImpl"
    }
}
