/*
 * Turns the network task result of a transfer-code request into a P2PTransferResult, or an
 * exception, on a waiting coroutine. A transport error or missing body, a nonzero server errCode
 * inside the decoded protobuf, and a parse failure each resume with an exception. Only a zero code
 * at both levels yields a result.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 传输码回调适配器
 */
class TransferCodeCallback internal constructor(
    private val continuation: CancellableContinuation<FileTransferManager.P2PTransferResult>
) : ImeBusinessMgr.NetworkTaskCallback {

    override fun onTaskResult(type: Int, errCode: Int, resp: ByteArray?, extra1: ByteArray?, extra2: ByteArray?) {
        // Nothing is parsed or logged once the coroutine is cancelled or already resumed.
        if (!continuation.isActive) return

        // Both levels must be zero: the task errCode here, then rsp.errCode inside the decoded
        // body. Example: errCode 0 with a null resp takes the else path and logs resp=nullbytes.
        if (errCode == 0 && resp != null) {
            try {
                val rsp = WtP2PTransfer.GenP2PTransferCodeRsp.parseFrom(resp)
                if (rsp.errCode == 0) {
                    val transferCode = rsp.transferCode
                    val hasTransferImg = rsp.transferImg.length > 0
                    IntentLogger.warnTag("ImeFileTransferMgr", "genP2PTransferCode success, transferCode=$transferCode, hasTransferImg=$hasTransferImg")
                    // Fields are passed by position: code, URL, image, expireAt, expiration.
                    continuation.resume(FileTransferManager.P2PTransferResult(
                        rsp.transferCode,
                        rsp.transferUrl,
                        rsp.transferImg,
                        rsp.expireAt,
                        rsp.expiration
                    ))
                } else {
                    val errorMsg = "genP2PTransferCode server error, errCode=${rsp.errCode}"
                    IntentLogger.verboseTag("ImeFileTransferMgr", errorMsg)
                    continuation.resumeWithException(Exception(errorMsg))
                }
            } catch (e: Exception) {
                // Parse exceptions are passed on as they are, without wrapping.
                continuation.resumeWithException(e)
            }
        } else {
            val errorMsg = "genP2PTransferCode failed, errCode=$errCode"
            IntentLogger.verboseTag("ImeFileTransferMgr", "$errorMsg, resp=${resp?.size}bytes")
            continuation.resumeWithException(Exception(errorMsg))
        }
    }
}
