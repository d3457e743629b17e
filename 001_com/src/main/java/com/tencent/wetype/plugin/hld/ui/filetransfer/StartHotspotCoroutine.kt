package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * Main body of the `hotspot` block in [ImeFileTransferViewModel.connectWithTransferCode].
 */
class StartHotspotCoroutine(
    private val mgr: ImeFileTransferConnectMgr,
) {
    /**
     * Delegates entirely to mgr.createWifiDirectGO and returns its HotspotInfo as is.
     */
    suspend operator fun invoke(): ImeFileTransferConnectMgr.HotspotInfo {
        return mgr.createWifiDirectGO()
    }
}
