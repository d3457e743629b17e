package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * Main body of the `onConnected` callback of the controller connection
 * callback in [ImeFileTransferViewModel].
 *
 * Updates the state with a compare-and-set retry loop.
 */
class OnConnectedCoroutine(
    private val vm: ImeFileTransferViewModel,
    private val resolvedIp: String?,
) {
    @Suppress("ReplaceGetOrSet")
    suspend operator fun invoke() {
        // Connecting is over, so the pending connect job and any transfer job are dropped first.
        vm.connectJob?.cancel()
        vm.setTransferJob(null)
        val flow = vm.uiState
        while (true) {
            val value = flow.value
            // A null or blank value keeps the previous field.
            val next = value.copy(
                connectionState = FileTransferState.CONNECTED,
                // 连接成功 → 地址列表消失
                addressInputVisible = false,
                peerIp = resolvedIp ?: value.peerIp,
                peerDeviceType = vm.peerPlatform?.takeIf { it != 0 } ?: value.peerDeviceType,
                peerDeviceName = vm.peerDeviceName?.takeIf { it.isNotBlank() } ?: value.peerDeviceName,
                peerUin = vm.peerUin ?: value.peerUin,
            )
            // Retry until compareAndSet wins, so a concurrent update is never overwritten by a
            // stale copy.
            if (flow.compareAndSet(value, next)) break
        }
        // The CONNECTED state is published before these resets and the notification.
        vm.resetState()
        vm.resetSession()
        vm.notifyConnected()
    }
}
