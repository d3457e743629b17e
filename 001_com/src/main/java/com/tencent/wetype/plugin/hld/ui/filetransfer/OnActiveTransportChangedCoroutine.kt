package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * Main body of the `onActiveTransportChanged` callback of the controller
 * connection callback in [ImeFileTransferViewModel].
 */
class OnActiveTransportChangedCoroutine(
    private val vm: ImeFileTransferViewModel,
) {
    /**
     * Only resets the session and leaves connectionState as it is.
     */
    suspend operator fun invoke() {
        vm.resetSession()
    }
}
