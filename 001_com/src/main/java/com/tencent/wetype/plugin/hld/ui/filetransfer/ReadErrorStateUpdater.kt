/*
 * Returns a copy of the task marked Failed with FILE_READ_FAILED and the given message, keeping
 * its progress and other fields.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class ReadErrorStateUpdater(
    private val errorMsg: String?
) : Function1<TransferTask, TransferTask> {
    override fun invoke(task: TransferTask) = task.copy(
        status = TransferStatus.Failed,
        errorMsg = errorMsg,
        errorReason = FileTransferError.FILE_READ_FAILED
    )
}
