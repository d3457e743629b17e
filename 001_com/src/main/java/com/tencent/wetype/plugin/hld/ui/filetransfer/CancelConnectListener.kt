/*
 * Turns the callback of a Wi-Fi Direct cancelConnect request into a resumed continuation; success
 * and failure are both logged, and both resume normally.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.wifi.p2p.WifiP2pManager
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * cancelConnect 回调
 */
class CancelConnectListener internal constructor(private val continuation: CancellableContinuation<Unit>) :
    WifiP2pManager.ActionListener {
    override fun onSuccess() {
        IntentLogger.warnTag("ImeFileTransferMgr", "closeConnection: cancelConnect success")
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onFailure(reason: Int) {
        IntentLogger.warnTag("ImeFileTransferMgr", "closeConnection: cancelConnect failed reason=$reason (ok)")
        // Failure is handled like success, so the suspended close step never throws here and goes
        // on whatever the reason code.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
