/*
 * Click action that only requests the coordinator's hotspot status.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class StartTransferAction(
    private val ui: ImeFileTransferUI
) : () -> Unit {
    override fun invoke() {
        ui.getConnectionCoordinator().getHotspotStatus()
    }
}
