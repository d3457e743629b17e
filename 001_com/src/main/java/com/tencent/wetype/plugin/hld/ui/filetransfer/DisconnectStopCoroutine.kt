/*
 * Cancels all upload tasks and then all download tasks on the held controller. Each cancel has its
 * own try block, so a failed upload cancel still lets the download cancel run.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class DisconnectStopCoroutine(
    private val controllerRef: P2pController?
) : Function1<ImeFileTransferViewModel, Unit> {
    override fun invoke(viewModel: ImeFileTransferViewModel) {
        try {
            this.controllerRef?.cancelAllUploadTasks()
        } catch (e: Exception) {
            // 忽略取消失败
        }
        try {
            this.controllerRef?.cancelAllDownloadTasks()
        } catch (e: Exception) {
            // 忽略取消失败
        }
    }
}
