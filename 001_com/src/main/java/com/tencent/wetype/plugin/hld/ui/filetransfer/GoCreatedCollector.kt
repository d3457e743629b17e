/*
 * Collects a Unit flow: each emission logs a warning under the UI's tag, hides the loading
 * overlay, then calls onRetryRequested on the wrapped UI.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.flow.FlowCollector

class GoCreatedCollector internal constructor(
    private val ui: ImeFileTransferUI
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        warnTag(ui.TAG, "goCreatedEvent received, show qr loading sheet")
        with(ui) {
            hideLoadingOverlay()
            onRetryRequested()
        }
    }
}
