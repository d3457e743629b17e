/*
 * Collects a Unit flow: each emission logs a warning under the UI's tag, then calls
 * hideLottieComplete on the wrapped UI.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.flow.FlowCollector

class GoBusyCollector internal constructor(
    private val ui: ImeFileTransferUI
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        warnTag(ui.TAG, "goBusyEvent received, handle GO busy")
        with(ui) {
            hideLottieComplete()
        }
    }
}
