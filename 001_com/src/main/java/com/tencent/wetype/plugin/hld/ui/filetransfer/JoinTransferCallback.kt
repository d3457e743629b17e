/*
 * Resumes a suspended joinP2PTransfer request once the network task reports back, following the
 * same parse-and-copy flow as the peer lookup. Failures here are FileTransferException carrying
 * the error code and a flag. The flag is true for a transport-level failure and false for an error
 * reported inside the parsed response. On success, the peer info is converted by the manager and
 * returned in a JoinP2PTransferResult along with the expiry values and both dispatch buffers.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger as LogUtil
import kotlinx.coroutines.CancellableContinuation

/**
 * joinP2PTransfer 请求的回调，将 NetworkTaskCallback 转为 CancellableContinuation 的 resume
 */
class JoinTransferCallback(
    private val continuation: CancellableContinuation<in FileTransferManager.JoinP2PTransferResult>,
    private val manager: FileTransferManager,
) : ImeBusinessMgr.NetworkTaskCallback {

    override fun onTaskResult(cmd: Int, errCode: Int, resp: ByteArray?, buf1: ByteArray?, buf2: ByteArray?) {
        // Only an active continuation is resumed, so a result that arrives after cancellation is
        // dropped.
        if (!continuation.isActive) return
        if (errCode == 0 && resp != null) {
            try {
                val rsp = WtP2PTransfer.JoinP2PTransferRsp.parseFrom(resp)
                // A server-reported error is flagged false, which separates it from the transport
                // failure below.
                if (rsp.errCode != 0) {
                    LogUtil.verboseTag("ImeFileTransferMgr", "joinP2PTransfer server error, errCode=${rsp.errCode}")
                    continuation.resumeWith(
                        Result.failure(
                            FileTransferException(
                                rsp.errCode, false,
                                "joinP2PTransfer server error, errCode=${rsp.errCode}"
                            )
                        )
                    )
                    return
                }
                // peerReady is read only for the log line.
                val peerReady = rsp.peerInfo?.ready
                LogUtil.warnTag("ImeFileTransferMgr", "joinP2PTransfer success, peerReady=${peerReady}")
                // When the response lacks peer info, the result carries null instead of a
                // converted default message.
                val peerInfo = if (rsp.hasPeerInfo()) manager.runToPeerInfoResult(rsp.peerInfo) else null
                continuation.resumeWith(
                    Result.success(
                        FileTransferManager.JoinP2PTransferResult(
                            peerInfo = peerInfo,
                            expireAt = rsp.expireAt,
                            expiration = rsp.expiration,
                            dispatchBuf = rsp.dispatchBuf.toByteArray(),
                            peerDispatchBuf = rsp.peerDispatchBuf.toByteArray(),
                        )
                    )
                )
            } catch (e: Exception) {
                // Parse or conversion exceptions pass through unwrapped, so they carry no error
                // code or flag.
                continuation.resumeWith(Result.failure(e))
            }
        } else {
            LogUtil.verboseTag("ImeFileTransferMgr", "joinP2PTransfer failed, errCode=$errCode, resp=${resp?.size}bytes")
            // A nonzero transport errCode or a null body is flagged true, with the transport code
            // attached; a null body with errCode 0 therefore reports code 0.
            continuation.resumeWith(
                Result.failure(FileTransferException(errCode, true, "joinP2PTransfer failed, errCode=$errCode"))
            )
        }
    }
}
