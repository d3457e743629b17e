/*
 * Bridges a network task callback to a suspended coroutine: when the task ends,
 * BundleManager.handleOnTaskEnd turns the result codes and buffers into a Boolean that resumes the
 * waiting continuation.
 */
package com.tencent.wetype.plugin.hld.reactnative.bundle

import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BundleResultCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ImeBusinessMgr.NetworkTaskCallback {
    override fun onTaskResult(resultCode: Int, subCode: Int, result: ByteArray?, dataBuf: ByteArray?, extInfo: ByteArray?) {
        continuation.resume(BundleManager.handleOnTaskEnd(resultCode, subCode, result, dataBuf, extInfo))
    }
}
