/*
 * Redraws the UI from the coordinator's current state each time the flag changes.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal suspend fun onFlagChanged(
    ui: ImeFileTransferUI,
    connected: Boolean
) {
    ui.renderState(ui.getConnectionCoordinator().uiState.value)
}
