/*
 * Sets the footer tip text, then rerenders the UI from the coordinator's current state.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal suspend fun updateFooterTip(
    ui: ImeFileTransferUI,
    s: String
) {
    ui.tvFooterTransferTip.text = s
    ui.renderState(ui.getConnectionCoordinator().uiState.value)
}
