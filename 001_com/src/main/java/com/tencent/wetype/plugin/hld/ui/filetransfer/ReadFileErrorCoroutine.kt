/*
 * Applies a ReadErrorStateUpdater with the given message to a task addressed by its file name
 * rather than its id.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class ReadFileErrorCoroutine(
    private val fileName: String,
    private val errorMsg: String?
) : Function1<ImeFileTransferViewModel, Unit> {
    override fun invoke(viewModel: ImeFileTransferViewModel) {
        viewModel.updateTaskStateByFileName(fileName, ReadErrorStateUpdater(errorMsg))
    }
}
