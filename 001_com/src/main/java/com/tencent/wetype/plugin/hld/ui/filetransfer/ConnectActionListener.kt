/*
 * Adapts the result of WifiP2pManager.connect to a suspended coroutine. Success resumes it
 * normally; failure clears the manager's connectionDeferred and resumes it with an exception
 * naming the reason. Both paths log the time elapsed since startTime.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.wifi.p2p.WifiP2pManager
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * WifiP2pManager.connect() 回调
 * - onSuccess() → 连接请求已发起
 * - onFailure(reason) → 连接请求失败
 */
class ConnectActionListener internal constructor(
    private val startTime: Long,
    private val continuation: CancellableContinuation<Unit>,
    private val manager: FileTransferManager
) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        IntentLogger.warnTag(
            "ImeFileTransferMgr",
            "WifiP2p connect initiated successfully, elapsed=${System.currentTimeMillis() - startTime}ms"
        )
        // Resuming is guarded by isActive because the coroutine may already be cancelled or
        // resumed, and resuming a continuation twice throws.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onFailure(reason: Int) {
        // Known platform codes map to their constant names, and any other code keeps its number,
        // e.g. reason 7 becomes UNKNOWN(7).
        val reasonName = when (reason) {
            WifiP2pManager.P2P_UNSUPPORTED -> "P2P_UNSUPPORTED"
            WifiP2pManager.BUSY -> "BUSY"
            WifiP2pManager.ERROR -> "ERROR"
            else -> "UNKNOWN($reason)"
        }
        IntentLogger.verboseTag(
            "ImeFileTransferMgr",
            "WifiP2p connect failed, reason=$reason($reasonName), elapsed=${System.currentTimeMillis() - startTime}ms"
        )
        // 失败时清空 connectionDeferred
        manager.connectionDeferred = null
        // connectionDeferred is cleared before the exception is delivered, so the manager no
        // longer holds it when the awaiting coroutine resumes.
        if (continuation.isActive) continuation.resumeWithException(Exception("WiFi Direct 连接失败，错误码: $reason($reasonName)"))
    }
}
