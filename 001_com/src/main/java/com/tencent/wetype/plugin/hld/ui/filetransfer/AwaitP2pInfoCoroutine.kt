/*
 * Wraps a CompletableDeferred of WifiP2pInfo so the caller suspends in await until another party
 * completes it with a value, or rethrows if it fails.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.wifi.p2p.WifiP2pInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * 协程块：connectToWifiDirectGO 中等待 WifiP2pInfo deferred 完成
 */
internal class AwaitP2pInfoCoroutine(private val deferred: CompletableDeferred<WifiP2pInfo>) {

    suspend operator fun invoke(scope: CoroutineScope): WifiP2pInfo {
        return deferred.await() // 挂起直到 deferred 完成
    }
}
