/*
 * On each emitted device list, asks the UI to send files to those devices with the timestamp fixed
 * at construction.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceListCollector(
    private val ui: ImeFileTransferUI,
    private val timestamp: Long
) : FlowCollector<List<LinkedDeviceInfo>> {
    override suspend fun emit(value: List<LinkedDeviceInfo>) {
        ui.sendFiles(
            timestamp,
            value,
            ui.getConnectionCoordinator().connectedFlow.value
        )
    }
}
