/*
 * Returns the hotspot info from the manager's createWifiDirectGO call, exactly as the QR variant
 * does.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * mgr 创建热点。
 */
internal class StartGoHotspotTask(
    private val mgr: FileTransferManager
) {
    suspend fun run(): FileTransferManager.HotspotInfo {
        return mgr.createWifiDirectGO()
    }
}
