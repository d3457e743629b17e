/*
 * Waits expirationMs, then treats the peer as unresponsive unless uiState is CONNECTED. In that
 * case it reports a CANCELED transfer event, cancels and clears uploadJob and goJob, sets
 * connectedFlow to false and moves uiState to ERROR with the NO_PEER_RESPONSE reason.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * notifyPeer 过期检测协程:到期后若连接仍未建立,则判定对方未响应,主动取消连接。
 */
internal class NotifyPeerExpirationTask(
    private val expirationMs: Long,
    private val vm: ImeFileTransferViewModel
) {
    suspend fun run() {
        IntentLogger.warnTag("ImeFileTransferVM", "notifyPeer expiration timer started: ${expirationMs}ms")
        delay(expirationMs)
        // 过期:若此时连接仍未建立,判定对方未响应,主动取消
        if (vm.uiState.value.connectionState == FileTransferState.CONNECTED) {
            IntentLogger.warnTag("ImeFileTransferVM", "notifyPeer expired but already CONNECTED, ignore")
            return
        }
        IntentLogger.warnTag("ImeFileTransferVM", "notifyPeer expired, stopping connection and entering ERROR")
        DebugLog.instance.error("Net", "notifyPeer expired code=${vm.code}, giving up")
        // 按取消处理并清理 job,再写入 ERROR + 对方未响应文案
        vm.handleTransferEvent(PeerTransferState.CANCELED)
        vm.uploadJob?.cancel(); vm.uploadJob = null
        vm.goJob?.cancel()
        vm.goJob = null
        vm.connectedFlow.value = false
        vm.uiState.update {
            it.copy(
                connectionState = FileTransferState.ERROR,
                isOptimisticConnect = false,
                errorMessage = "对方未响应，连接已超时",
                errorReason = FileTransferError.NO_PEER_RESPONSE
            )
        }
    }
}
