/*
 * Watches UI state to keep the pending Wi-Fi tip up to date and to send queued share uris once the
 * state is CONNECTED.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.flow.FlowCollector

internal class ShareStateCollector(
    private val ui: ImeFileTransferUI
) : FlowCollector<FileTransferUiState> {
    override suspend fun emit(value: FileTransferUiState) {
        val st = value.connectionState
        // CONNECTED while not sharing sets the tip and reports exposure, and any exit state clears
        // it. Other states leave the tip as it is.
        if (st == FileTransferState.CONNECTED && !ui.getSharing()) {
            ui.setPendingWifiTip(true)
            ImeFileTransferReportMgr.instance.reportFileExposure(getTransferStateKey(value), value.peerUin)
        } else if (st in ImeFileTransferUI.exitStates()) {
            ui.setPendingWifiTip(false)
        }
        // This is skipped while nearby is active, so the uris stay queued.
        if (st == FileTransferState.CONNECTED && !ui.getNearbyActive()) {
            val uris = ui.getFileUris()
            if (uris.isNotEmpty()) {
                // The list is cleared before sending, so a repeated CONNECTED emission finds it
                // empty and does not send the same uris again.
                ui.setShareUris(emptyList())
                ui.updateShareUrisView()
                warnTag(ui.TAG, "auto-flush share uris on CONNECTED: ${uris.size}")
                DebugLog.instance.info("Net", "auto-flush share uris count=${uris.size}")
                ui.getConnectionCoordinator().sendUris(uris)
            }
        }
    }
}
