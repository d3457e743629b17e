/*
 * Finishes the session and clears the peer permission-check message held in connectionListener,
 * then switches the UI state to ERROR with the address input hidden.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * Main body of the `onDisconnected` callback of the controller connection
 * callback in [ImeFileTransferViewModel].
 */
class OnDisconnectedCoroutine(
    private val vm: ImeFileTransferViewModel,
    private val errorMsg: String?,
    private val reason: P2pController.DisconnectReason,
) {
    @Suppress("ReplaceGetOrSet")
    suspend operator fun invoke() {
        vm.finishSession()
        vm.connectionListener.value = null
        val flow = vm.uiState
        // Retries until compareAndSet succeeds, so a concurrent uiState write between the read and
        // the set is not overwritten.
        while (true) {
            val value = flow.value
            val next = value.copy(
                connectionState = FileTransferState.ERROR,
                addressInputVisible = false,
                errorMessage = errorMsg ?: "对方已断开连接",
                errorReason = FileTransferErrorMapper2.toTransferError(reason),
            )
            if (flow.compareAndSet(value, next)) break
        }
    }
}
