/*
 * Passes each observed UI state straight to the UI renderer.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal suspend fun onStateObserved(
    ui: ImeFileTransferUI,
    state: FileTransferUiState
) {
    ui.renderState(state)
}
