package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * Main body of the `hotspot` block in [ImeFileTransferViewModel.connectWithTransferCode].
 */
class StartHotspotCoroutine(
    private val mgr: FileTransferManager,
) {
    /**
     * Delegates entirely to mgr.createWifiDirectGO and returns its HotspotInfo as is.
     */
    suspend operator fun invoke(): FileTransferManager.HotspotInfo {
        return mgr.createWifiDirectGO()
    }
}
