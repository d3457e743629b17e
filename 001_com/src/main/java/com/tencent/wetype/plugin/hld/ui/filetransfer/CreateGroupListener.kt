/*
 * Bridges the createGroup callback to a coroutine. Success only means the request was accepted and
 * carries no group details. Failure resumes the coroutine with a HotspotException that holds the
 * raw reason code.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.wifi.p2p.WifiP2pManager
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * createGroup 回调：
 * - onSuccess() → 群组创建请求已发送，等待广播
 * - onFailure(reason) → 群组创建失败
 */
class CreateGroupListener internal constructor(private val continuation: CancellableContinuation<Unit>) :
    WifiP2pManager.ActionListener {
    override fun onSuccess() {
        IntentLogger.warnTag("ImeFileTransferMgr", "createGroup success, waiting for broadcast")
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onFailure(reason: Int) {
        // Unlike the connect listener, unknown codes are named plain UNKNOWN, but the log still
        // shows the number, e.g. 7(UNKNOWN).
        val reasonName = when (reason) {
            WifiP2pManager.P2P_UNSUPPORTED -> "P2P_UNSUPPORTED"
            WifiP2pManager.BUSY -> "BUSY"
            WifiP2pManager.ERROR -> "ERROR"
            else -> "UNKNOWN"
        }
        IntentLogger.verboseTag("ImeFileTransferMgr", "createGroup failed, reason=$reason($reasonName)")
        if (continuation.isActive) {
            // Only the numeric reason goes into the exception; the readable name appears only in
            // the log.
            continuation.resumeWithException(HotspotException(reason))
        }
    }
}
