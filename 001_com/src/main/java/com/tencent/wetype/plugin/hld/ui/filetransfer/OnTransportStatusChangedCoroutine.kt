package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * Main body of the `onTransportStatusChanged` callback of the controller
 * connection callback in [ImeFileTransferViewModel].
 */
class OnTransportStatusChangedCoroutine(
    private val vm: ImeFileTransferViewModel,
) {
    /**
     * This is the same body as the active-transport callback. It only resets the session.
     */
    suspend operator fun invoke() {
        vm.resetSession()
    }
}
