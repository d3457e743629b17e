package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wxkb.flurry.Flurry
import com.tencent.wxkb.flurry.FlurryDelegate
import com.tencent.wxkb.flurry.LocalCredentials
import com.tencent.wxkb.flurry.LogLevel
import com.tencent.wxkb.flurry.StatusCode
import com.tencent.wxkb.flurry.TaskInfo
import com.tencent.wxkb.flurry.WXP2PConnectType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File

// 文件传输控制器：管理 Nearby / WXP2P 传输通道的连接状态，并把 Flurry 的传输事件转发给回调
class P2pController {

    /** 在 IO 线程上以客户端身份连接 Nearby 对端 */
    private suspend fun connectNearby(
        instance: Flurry,
        ip: String,
        port: Int,
        credentials: LocalCredentials,
        peerCACert: String,
        serverName: String
    ): Boolean {
        // connect blocks, so it runs on the IO dispatcher rather than the caller's context.
        val connected = withContext(Dispatchers.IO) {
            instance.connect("$ip:$port", credentials.clientCert, credentials.clientKey, peerCACert, serverName, 5)
        }
        return connected
    }

    /** 发送断开控制消息后等待对端确认 */
    private suspend fun awaitDisconnectAck(deferred: CompletableDeferred<Boolean>, timeoutMs: Long): Boolean? {
        // Returns null on timeout, unlike false, which is an explicit negative acknowledgement
        // from the peer.
        val result = withTimeoutOrNull(timeoutMs) { deferred.await() }
        return result
    }

    /** 在 IO 线程上启动 Flurry Server */
    private suspend fun startFlurryServer(
        instance: Flurry,
        port: Int,
        credentials: LocalCredentials,
        peerCACert: String
    ): Boolean {
        // startServer blocks as well, so it is moved to IO too. The result is the library's own
        // success flag.
        val success = withContext(Dispatchers.IO) {
            instance.startServer(port, credentials.serverCert, credentials.serverKey, peerCACert)
        }
        return success
    }

    /** handleTransferCompleted 请求的回包处理 */
    private fun handleTransferCompletedCallback(): ImeBusinessMgr.ResponseCallback =
        object : ImeBusinessMgr.ResponseCallback {
            override fun onResponse(cmdId: Int, errCode: Int, rspData: ByteArray?, reqData: ByteArray?, extData: ByteArray?) {
                // Both a null body and a non-zero errCode count as failure. A body that fails to
                // parse is logged, but it is not treated as a request failure.
                if (errCode == 0 && rspData != null) {
                    try {
                        IntentLogger.warnTag(
                            "FileTransferCtrl",
                            "handleTransferCompleted result: errCode=" + WtP2PTransfer.HandleTransferCompletedRsp.parseFrom(rspData).errCode
                        )
                    } catch (e: Exception) {
                        IntentLogger.errorTag("FileTransferCtrl", "handleTransferCompleted parse rsp failed: ${e.message}")
                    }
                    return
                }
                IntentLogger.errorTag("FileTransferCtrl", "handleTransferCompleted failed, errCode=$errCode")
            }
        }

    /**
     * WXP2P 连接建立后，先给 Nearby 留出一段让路窗口；窗口结束后（未销毁时）把 WXP2P 标记为已连接，
     * 若此前没有任何通道已连接，则上报连接成功。
     */
    private suspend fun yieldToNearbyThenMarkWxp2pConnected(type: WXP2PConnectType) {
        val deadline = System.currentTimeMillis() + 3100
        // Polls every 100 ms for up to 3100 ms, about 31 rounds. It leaves early once the
        // controller is destroyed or any transport reports connected, so Nearby gets first chance
        // before WXP2P is marked.
        while (System.currentTimeMillis() < deadline && !isDestroyed && !isConnected()) {
            IntentLogger.warnTag("FileTransferCtrl", "WXP2P onConnected waiting 100: type=$type")
            delay(100L)
        }
        // Destroyed is checked first, so it wins over a connection that arrived in the same round.
        val reason = if (isDestroyed) {
            "destroyed"
        } else if (isConnected()) {
            "nearby_connected"
        } else {
            "timeout"
        }
        // Once destroyed, WXP2P is never marked connected and no callback is made.
        if (isDestroyed) {
            IntentLogger.warnTag("FileTransferCtrl", "WXP2P yield window exit: reason=$reason")
            DebugLog.instance.info("WXP2P", "yield window exit: $reason")
            return
        }
        IntentLogger.warnTag("FileTransferCtrl", "WXP2P yield window exit: reason=$reason, type=$type")
        DebugLog.instance.info("WXP2P", "yield window exit: $reason")
        // Read before WXP2P is marked so that onConnected fires only when no transport was
        // connected yet. If Nearby won the window, only the status changes.
        val wasConnected = isConnected()
        val transport = TransportType.WXP2P
        updateTransportStatus(transport, TransportState.CONNECTED)
        if (!wasConnected) {
            connectionCallback.onConnected(null, transport)
        }
    }

    /** 为指定传输通道创建 Flurry 回调，把底层事件转发给连接回调与传输回调 */
    private fun createFlurryDelegate(transport: TransportType): FlurryDelegate = object : FlurryDelegate {

        override fun log(level: LogLevel, msg: String) {
            // Only levels ordered after Debug reach the connection callback. Debug and anything
            // ordered before it are dropped.
            if (level > LogLevel.Debug) {
                connectionCallback.log(level, msg)
            }
        }

        override fun onClientConnected() {
            IntentLogger.warnTag("FileTransferCtrl", "onClientConnected via $transport")
            DebugLog.instance.info(transport.name, "onClientConnected")
            // Same rule as the WXP2P path: only the first transport to connect triggers
            // onConnected.
            val wasConnected = isConnected()
            updateTransportStatus(transport, TransportState.CONNECTED)
            if (!wasConnected) {
                connectionCallback.onConnected(null, transport)
            }
        }

        override fun onDownloadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.info(
                transport.name,
                "onDownloadTaskDone: file=${File(taskInfo.filePath).name}, status=$statusCode"
            )
            // Stats are updated before the task callback is forwarded. The same order applies to
            // progress and upload events.
            transferStats.onTaskDone(taskInfo.id, transport)
            transferCallback.onDownloadTaskDone(taskInfo, statusCode, errorMsg)
        }

        override fun onDownloadTaskProgress(taskInfo: TaskInfo, totalBytes: Long, transferredBytes: Long) {
            transferStats.onTaskProgress(taskInfo.id, transferredBytes, transport)
            transferCallback.onDownloadTaskProgress(taskInfo, totalBytes, transferredBytes)
        }

        override fun onMessage(data: ByteArray) {
            IntentLogger.warnTag("FileTransferCtrl", "onMessage: ${data.size}B via $transport")
            handleMessage(data)
        }

        override fun onMessageSent(id: Int, success: Boolean, errorMsg: String) {
            IntentLogger.warnTag(
                "FileTransferCtrl",
                "onMessageSent via $transport: id=$id, success=$success, errorMsg=$errorMsg"
            )
            handleMessageSent(id, success)
        }

        override fun onPeerDisconnected() {
            IntentLogger.warnTag("FileTransferCtrl", "onPeerDisconnected via $transport, isDestroyed=$isDestroyed")
            DebugLog.instance.warn(transport.name, "onPeerDisconnected via $transport")
            // Peer drops after destroy are ignored, so no status change or disconnect notice
            // follows teardown.
            if (isDestroyed) {
                return
            }
            // The disconnect is recorded against activeTransport when one is set. It falls back to
            // this delegate's own transport only when activeTransport is null.
            val disconnectedTransport = activeTransport ?: transport
            updateTransportStatus(disconnectedTransport, TransportState.DISCONNECTED)
            // The disconnect is reported upward only when no other transport is still pending or
            // connected. A drop on one channel with another alive stays silent.
            if (!hasOtherTransportActive()) {
                notifyDisconnected(DisconnectReason.PEER_NEARBY_DISCONNECTED, "对方已断开连接")
            } else {
                IntentLogger.warnTag("FileTransferCtrl", "onPeerDisconnected: other transports pending/connected, skip onDisconnected")
            }
        }

        override fun onReadFileError(filePath: String, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.warn(transport.name, "onReadFileError: ${File(filePath).name}, status=$statusCode")
            transferCallback.onReadFileError(filePath, statusCode, errorMsg)
        }

        override fun onUploadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.info(
                transport.name,
                "onUploadTaskDone: file=${File(taskInfo.filePath).name}, status=$statusCode"
            )
            transferStats.onTaskDone(taskInfo.id, transport)
            transferCallback.onUploadTaskDone(taskInfo, statusCode, errorMsg)
        }

        override fun onUploadTaskProgress(taskInfo: TaskInfo, totalBytes: Long, transferredBytes: Long) {
            transferStats.onTaskProgress(taskInfo.id, transferredBytes, transport)
            transferCallback.onUploadTaskProgress(taskInfo, totalBytes, transferredBytes)
        }

        override fun willStartDownloadTasks(taskInfos: List<TaskInfo>) {
            DebugLog.instance.info(transport.name, "willStartDownloadTasks: ${taskInfos.size}")
            for (info in taskInfos) {
                // The last argument marks direction: false for downloads, true for uploads.
                transferStats.onTaskStart(info.id, info.fileSize, false)
            }
            transferCallback.willStartDownloadTasks(taskInfos)
        }

        override fun willStartUploadTasks(taskInfos: List<TaskInfo>) {
            DebugLog.instance.info(transport.name, "willStartUploadTasks: ${taskInfos.size}")
            for (info in taskInfos) {
                transferStats.onTaskStart(info.id, info.fileSize, true)
            }
            transferCallback.willStartUploadTasks(taskInfos)
        }
    }
}
