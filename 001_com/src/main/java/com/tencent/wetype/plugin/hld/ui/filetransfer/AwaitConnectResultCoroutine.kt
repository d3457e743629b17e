/*
 * Wraps a CompletableDeferred of hotspot info so the caller suspends in await until another party
 * completes it with a value, or rethrows if it fails.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * 协程块：awaitGroupInfoAfterCreate 中等待群组信息 deferred 完成
 */
internal class AwaitConnectResultCoroutine(private val deferred: CompletableDeferred<FileTransferManager.HotspotInfo>) {

    suspend operator fun invoke(scope: CoroutineScope): FileTransferManager.HotspotInfo {
        return deferred.await() // 挂起直到 deferred 完成
    }
}
