/*
 * Reacts to each connection flag by enabling or disabling transfer. On false it also hides the
 * loading overlay and shows a short toast when the current state holds an error.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.utils.showShortToast
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionFlagCollector(
    private val ui: ImeFileTransferUI
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        ui.setTransferEnabled(value)
        if (!value) {
            ui.hideLoadingOverlay()
            val error = ui.getConnectionCoordinator().uiState.value.errorMessage
            // No toast is shown when the error message is null or blank.
            if (!error.isNullOrBlank()) {
                showShortToast("\u8fde\u63a5\u5931\u8d25")
            }
        }
    }
}
