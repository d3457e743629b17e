/*
 * Click action that asks the coordinator to finish through onFinishRequested.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class ReconnectAction(
    private val ui: ImeFileTransferUI
) : () -> Unit {
    override fun invoke() {
        ui.getConnectionCoordinator().onFinishRequested()
    }
}
