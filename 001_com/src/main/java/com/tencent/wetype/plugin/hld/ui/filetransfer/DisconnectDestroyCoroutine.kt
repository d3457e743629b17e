/*
 * Destroys the held P2pController when invoked. A null controller does nothing, and an exception
 * from destroy is logged with its message instead of thrown.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class DisconnectDestroyCoroutine(
    private val controllerRef: P2pController?
) : Function1<ImeFileTransferViewModel, Unit> {
    override fun invoke(viewModel: ImeFileTransferViewModel) {
        try {
            this.controllerRef?.destroy()
        } catch (e: Exception) {
            com.tencent.wetype.plugin.hld.utils.verboseTag("ImeFileTransferVM", "controller destroy error: ${e.message}")
        }
    }
}
