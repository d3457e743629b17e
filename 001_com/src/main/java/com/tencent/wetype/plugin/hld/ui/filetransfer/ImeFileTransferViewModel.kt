package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxkb.flurry.LocalCredentials
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * P2P 文件传输 ViewModel，包含：
 * - 断开连接
 * - onCleared 资源清理
 * - 重置到入口状态
 * - 以 GO 身份重试前关闭连接
 * - 生成本地凭证
 */
internal class ImeFileTransferViewModel {

    companion object {
        private const val TAG = "ImeFileTransferVM"
    }

    // =========================================================================
    // MARK: - P2P 断开协程
    // =========================================================================

    /**
     * 执行 P2P 断开（供 disconnect() 使用）。
     * 被取消时记录日志并继续抛出取消异常。
     */
    suspend fun disconnectCoroutine(
        controllerRef: P2pController?,
        connectMgrRef: FileTransferManager?
    ) {
        try {
            // Connecting stops before the disconnect control is sent, and the controller is
            // destroyed only after that exchange.
            withContext(Dispatchers.IO) {
                controllerRef?.stopConnect()
            }
            // A failed disconnect-control exchange is only logged, so local teardown below still
            // runs.
            try {
                controllerRef?.sendDisconnectControlAndAwait()
            } catch (e: Exception) {
                warnTag(TAG, "disconnect: sendDisconnectControlAndAwait error: ${e.message}")
            }
            withContext(Dispatchers.IO) {
                controllerRef?.notifyReconnectionStatus(false)
                controllerRef?.destroy()
            }
            try {
                withContext(Dispatchers.Main) {
                    connectMgrRef?.closeConnection()
                }
            } catch (e: Exception) {
                verboseTag(TAG, "closeConnection error: ${e.message}")
            }
            // This is outside any inner catch, so an error here reaches the caller; it runs after
            // closeConnection has been attempted.
            connectMgrRef?.dispose()
        } catch (e: CancellationException) {
            warnTag(TAG, "reconnectAfterDisconnectJob cancelled")
            throw e
        }
    }

    // =========================================================================
    // MARK: - onCleared 清理协程
    // =========================================================================

    /**
     * 执行 P2P 资源清理（供 onCleared() 使用）。
     * 先关闭连接，再在后台线程逐项释放资源，各步骤的错误均忽略。
     */
    suspend fun onClearedCoroutine(
        controllerRef: P2pController?,
        connectMgrRef: FileTransferManager?
    ) {
        try {
            // Unlike resetToEntry, this runs on the caller's dispatcher rather than switching to
            // Main.
            connectMgrRef?.closeConnection()
        } catch (e: Exception) {
            // 忽略清理错误
        }
        // Each release step has its own catch, so one failing step never skips the later ones or
        // the restart of discovery.
        withContext(Dispatchers.IO) {
            try {
                controllerRef?.cancelAllUploadTasks()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                controllerRef?.cancelAllDownloadTasks()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                controllerRef?.destroy()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                connectMgrRef?.dispose()
            } catch (e: Exception) { /* 忽略 */ }
            // Discovery restarts only after the controller and manager have been released.
            startDiscovery()
        }
    }

    // =========================================================================
    // MARK: - 重置到入口状态（reset）
    // =========================================================================

    /**
     * 重置到入口状态：在主线程关闭连接，再在后台线程释放 P2P 资源，错误均忽略。
     */
    suspend fun resetToEntry(
        controllerRef: P2pController?,
        connectMgrRef: FileTransferManager?
    ) {
        try {
            withContext(Dispatchers.Main) {
                connectMgrRef?.closeConnection()
            }
        } catch (e: Exception) {
            // 忽略
        }
        withContext(Dispatchers.IO) {
            try {
                controllerRef?.destroy()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                connectMgrRef?.dispose()
            } catch (e: Exception) { /* 忽略 */ }
        }
    }

    // =========================================================================
    // MARK: - 以 GO 身份重试
    // =========================================================================

    /**
     * 以 GO 身份重试前关闭现有连接，错误忽略。
     */
    suspend fun retryAsGoConnectBlock(connectMgrRef: FileTransferManager?) {
        try {
            connectMgrRef?.closeConnection()
        } catch (e: Exception) {
            // 忽略
        }
    }

    // =========================================================================
    // MARK: - 生成本地凭证
    // =========================================================================

    /**
     * 生成本地凭证（suspendCancellableCoroutine 桥接 PermissionHelper 回调）
     */
    suspend fun generateLocalCredential(): LocalCredentials {
        // Captured before suspending, so the logged cost covers the whole wait for the callback.
        val startTime = System.currentTimeMillis()
        return suspendCancellableCoroutine { cont ->
            PermissionHelper.generateLocalCredential(
                LocalCredentialCallback(startTime, cont)
            )
        }
    }

    /**
     * PermissionHelper 回调实现：凭证为空时以错误信息作为失败结果恢复协程
     */
    private class LocalCredentialCallback(
        private val startTime: Long,
        private val cont: Continuation<LocalCredentials>
    ) : (LocalCredentials?, String) -> Unit {

        override fun invoke(credentials: LocalCredentials?, error: String) {
            val elapsed = System.currentTimeMillis() - startTime
            warnTag(
                TAG,
                "generateLocalCredential: credentials=$credentials, error=$error, cost=${elapsed}"
            )
            // A null credential resumes with an IllegalStateException carrying the callback's
            // error text as its message.
            if (credentials != null) {
                cont.resumeWith(Result.success(credentials))
            } else {
                cont.resumeWith(Result.failure(
                    IllegalStateException(error)
                ))
            }
        }
    }
}
