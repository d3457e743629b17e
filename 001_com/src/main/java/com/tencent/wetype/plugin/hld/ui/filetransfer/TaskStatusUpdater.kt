/*
 * Task mapper applied through updateStateWith when a download ends; status and both error fields
 * are always overwritten, so null arguments clear earlier error values.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 把任务 copy 成新状态；完成时把 progress 改成 1.0
 */
class TaskStatusUpdater(
    private val newStatus: TransferStatus,
    private val errorMsg: String?,
    private val errorReason: FileTransferError?,
) : (TransferTask) -> TransferTask {
    override fun invoke(it: TransferTask): TransferTask =
        it.copy(
            status = newStatus,
            errorMsg = errorMsg,
            errorReason = errorReason,
            progress = if (newStatus == TransferStatus.Done) 1f else it.progress,
        )
}
