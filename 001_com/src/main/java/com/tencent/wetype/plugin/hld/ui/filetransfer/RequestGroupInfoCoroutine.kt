/*
 * Suspends the caller until requestGroupInfo answers through GroupInfoCallback, then returns the
 * group, which may be null. Cancelling the wait does not withdraw the platform request; a late
 * answer is ignored by the callback's isActive check.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 协程块：通过 requestGroupInfo 获取当前群组信息
 * GroupInfoCallback.onGroupInfoAvailable() → 收到群组 info
 */
internal class RequestGroupInfoCoroutine(
    private val manager: WifiP2pManager,
    private val channel: WifiP2pManager.Channel
) {

    suspend operator fun invoke(scope: CoroutineScope): WifiP2pGroup? {
        return suspendCancellableCoroutine { continuation ->
            manager.requestGroupInfo(channel, GroupInfoCallback(continuation))
        }
    }
}
