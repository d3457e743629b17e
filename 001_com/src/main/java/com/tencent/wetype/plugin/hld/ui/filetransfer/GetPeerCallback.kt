/*
 * Converts the asynchronous result of a getP2PTransferPeer network task into at most one
 * resumption of the waiting coroutine. A transport error or missing body, a nonzero errCode inside
 * the parsed response, and any exception while parsing or converting all resume with a failure. On
 * success, the response fields are copied into a JoinP2PTransferResult, with the peer info first
 * passed through the manager's runToPeerInfoResult.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger as LogUtil
import kotlinx.coroutines.CancellableContinuation

/**
 * getP2PTransferPeer 请求的回调，将 NetworkTaskCallback 转为 CancellableContinuation 的 resume
 */
class GetPeerCallback(
    private val continuation: CancellableContinuation<in FileTransferManager.JoinP2PTransferResult>,
    private val manager: FileTransferManager,
) : ImeBusinessMgr.NetworkTaskCallback {

    override fun onTaskResult(cmd: Int, errCode: Int, resp: ByteArray?, buf1: ByteArray?, buf2: ByteArray?) {
        // A cancelled or already-resumed continuation makes the late result a no-op, so this
        // callback never resumes it a second time.
        if (!continuation.isActive) return
        // Both checks must pass before parsing; for example, errCode 0 with a null resp still goes
        // to the failure branch.
        if (errCode == 0 && resp != null) {
            try {
                val rsp = WtP2PTransfer.GetP2PTransferPeerRsp.parseFrom(resp)
                // A reply that succeeds at the transport level can still carry a server error
                // code, and that case is treated as a failure too.
                if (rsp.errCode != 0) {
                    LogUtil.verboseTag("ImeFileTransferMgr", "getP2PTransferPeer server error, errCode=${rsp.errCode}")
                    continuation.resumeWith(Result.failure(Exception("getP2PTransferPeer server error, errCode=${rsp.errCode}")))
                    return
                }
                LogUtil.warnTag("ImeFileTransferMgr", "getP2PTransferPeer success, linkNetInfo=${rsp.peerInfo?.linkNetInfo?.toString(Charsets.UTF_8)} grpcNetInfo=${rsp.peerInfo?.grpcNetInfo?.toString(Charsets.UTF_8)}")
                // peerInfo stays null when the field is unset, instead of converting the message's
                // default instance.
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
                // Parse errors and anything thrown by runToPeerInfoResult become a failed result
                // instead of escaping the callback.
                continuation.resumeWith(Result.failure(e))
            }
        } else {
            LogUtil.verboseTag("ImeFileTransferMgr", "getP2PTransferPeer failed, errCode=$errCode, resp=${resp?.size}bytes")
            continuation.resumeWith(Result.failure(Exception("getP2PTransferPeer failed, errCode=$errCode")))
        }
    }
}
