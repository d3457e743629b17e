/*
 * Tears a connection down in a fixed order: cancel controller transfers on IO, send the peer a
 * disconnect and wait, close the manager's connection on Main, then run the final cleanup on IO.
 * Exceptions from the first three steps are caught, so the cleanup, which restarts discovery,
 * still runs after them.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 快速关闭当前连接并清理资源。
 */
internal class ShutdownFireAndForgetTask(
    private val controllerRef: P2pController?,
    private val connectMgrRef: FileTransferManager?,
    private val vm: ImeFileTransferViewModel
) {

    /**
     * 快速关闭当前连接并清理资源。
     */
    suspend fun run() {
        // IO 线程：取消 controller 的上传/下载任务
        try {
            withContext(Dispatchers.IO) {
                ShutdownControllerTask(controllerRef).run()
            }
            
            // 通知对端断开
            val localController = controllerRef

            // Skipped when there is no controller; the inner catch only logs, so closing the
            // manager's connection still follows.
            if (localController != null) {
                try {
                    localController.sendDisconnectControlAndAwait()
                    // 无论成功或失败都继续清理本地资源
                } catch (e: Exception) {
                    IntentLogger.warnTag("ImeFileTransferVM", "shutdownFireAndForget: sendDisconnectControlAndAwait error: ${e.message}")
                }
            }
            
            // 在主线程中关闭 ConnectManager 连接
            withContext(Dispatchers.Main) {
                ShutdownConnectMgrTask(connectMgrRef).run()
            }
        } catch (_: Exception) {}
        
        // IO 线程：最终清理
        withContext(Dispatchers.IO) {
            ShutdownCleanupTask(controllerRef, connectMgrRef, vm).run()
        }
    }
}
