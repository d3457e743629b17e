/*
 * Resumes a suspended notifyPeerToConnect request with a NotifyPeerResult holding the transfer
 * code, URL and expiry values. No manager is involved, because the response fields are copied as
 * they are. Every failure is a plain Exception: transport error or missing body, a nonzero errCode
 * in the response, or a parse exception.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger as LogUtil
import kotlinx.coroutines.CancellableContinuation

/**
 * notifyPeerToConnect 请求的回调，将 NetworkTaskCallback 转为 CancellableContinuation 的 resume
 */
class NotifyConnectCallback(
    private val continuation: CancellableContinuation<in FileTransferManager.NotifyPeerResult>,
) : ImeBusinessMgr.NetworkTaskCallback {

    override fun onTaskResult(cmd: Int, errCode: Int, resp: ByteArray?, buf1: ByteArray?, buf2: ByteArray?) {
        // An inactive continuation means the caller has stopped waiting, so the result is ignored.
        if (!continuation.isActive) return
        // Parsing happens only when the transport succeeded and a body exists; otherwise the else
        // branch fails with the transport code.
        if (errCode == 0 && resp != null) {
            try {
                val rsp = WtP2PTransfer.NotifyPeerToConnectRsp.parseFrom(resp)
                // The server's own error code wins even when the transport succeeded.
                if (rsp.errCode != 0) {
                    LogUtil.verboseTag("ImeFileTransferMgr", "notifyPeerToConnect server error, errCode=${rsp.errCode}")
                    continuation.resumeWith(Result.failure(Exception("notifyPeerToConnect server error, errCode=${rsp.errCode}")))
                    return
                }
                LogUtil.warnTag("ImeFileTransferMgr", "notifyPeerToConnect success, code=${rsp.transferCode}, expireAt=${rsp.expireAt}, expiration=${rsp.expiration}")
                continuation.resumeWith(
                    Result.success(
                        FileTransferManager.NotifyPeerResult(
                        transferCode = rsp.transferCode,
                        transferUrl = rsp.transferUrl,
                        expireAt = rsp.expireAt,
                        expiration = rsp.expiration,
                    )
                    )
                )
            } catch (e: Exception) {
                // Malformed bytes from parseFrom resume the caller with the parser's exception as
                // the failure.
                continuation.resumeWith(Result.failure(e))
            }
        } else {
            LogUtil.verboseTag("ImeFileTransferMgr", "notifyPeerToConnect failed, errCode=$errCode, resp=${resp?.size}bytes")
            continuation.resumeWith(Result.failure(Exception("notifyPeerToConnect failed, errCode=$errCode")))
        }
    }
}
