/*
 * Forwards a tapped device to the UI's peer click handler.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class DeviceClickHandler(
    private val ui: ImeFileTransferUI
) : (LinkedDeviceInfo) -> Unit {
    override fun invoke(device: LinkedDeviceInfo) {
        ui.onPeerClick(device)
    }
}
