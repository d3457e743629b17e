package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.WtP2PTransfer

/**
 * Main body of the `onPeerMessage` callback of the controller transfer
 * callback in [ImeFileTransferViewModel].
 */
class OnPeerMessageCoroutine(
    private val vm: ImeFileTransferViewModel,
    private val pc: WtP2PTransfer.FlurryPeerPermissionCheckMessage,
) {
    suspend operator fun invoke() {
        // Stores the permission-check message. OnDisconnectedCoroutine resets it to null.
        vm.connectionListener.value = pc
    }
}
