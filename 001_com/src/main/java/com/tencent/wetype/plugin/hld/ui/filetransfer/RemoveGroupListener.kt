/*
 * Converts the removeGroup callback into a resumed continuation for the close path; both outcomes
 * resume normally.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.wifi.p2p.WifiP2pManager
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * removeGroup 回调
 */
class RemoveGroupListener internal constructor(private val continuation: CancellableContinuation<Unit>) :
    WifiP2pManager.ActionListener {
    override fun onSuccess() {
        IntentLogger.warnTag("ImeFileTransferMgr", "closeConnection: removeGroup success")
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onFailure(reason: Int) {
        IntentLogger.warnTag("ImeFileTransferMgr", "closeConnection: removeGroup failed reason=$reason (ok)")
        // A failed removal is only logged, so it never stops the close sequence.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
