/*
 * Builds the final copy of a finished task. Status, message and reason are always replaced, so a
 * null message clears an earlier one. Progress becomes 1.0 only for Done, so a Failed task at 0.4
 * keeps 0.4.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class UploadDoneStatusUpdater(
    private val newStatus: TransferStatus,
    private val errorMsg: String?,
    private val errorReason: FileTransferError?
) : Function1<TransferTask, TransferTask> {
    override fun invoke(task: TransferTask) = task.copy(
        status = newStatus,
        progress = if (newStatus == TransferStatus.Done) 1.0f else task.progress,
        errorMsg = errorMsg,
        errorReason = errorReason
    )
}
