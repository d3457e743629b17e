/*
 * Hands the group reported by requestGroupInfo to the waiting coroutine unchanged, including null
 * when the platform reports no group. An answer that arrives after cancellation is dropped.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * GroupInfoCallback.onGroupInfoAvailable() → 收到群组 info
 */
internal class GroupInfoCallback(private val continuation: CancellableContinuation<WifiP2pGroup?>) :
    WifiP2pManager.GroupInfoListener {
    override fun onGroupInfoAvailable(group: WifiP2pGroup?) {
        if (continuation.isActive) {
            continuation.resume(group)
        }
    }
}
