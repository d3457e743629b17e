/*
 * Finalizes a finished download: removes it from transfers, writes its final status into state via
 * TaskStatusUpdater, shows the file path on success and applies the updated task item, then calls
 * cancelTransfers.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wxkb.flurry.StatusCode
import com.tencent.wxkb.flurry.TaskInfo

/**
 * Main body of the `onDownloadTaskDone` callback of the controller transfer
 * callback in [ImeFileTransferViewModel].
 */
class OnDownloadTaskDoneCoroutine(
    private val vm: ImeFileTransferViewModel,
    private val taskInfo: TaskInfo,
    private val statusCode: StatusCode,
    private val newStatus: TransferStatus,
    private val errorMsg: String?,
    private val errorReason: FileTransferError?,
) {
    suspend operator fun invoke() {
        vm.transfers.remove(taskInfo.id)

        val task = vm.updateStateWith(taskInfo.id, TaskStatusUpdater(newStatus, errorMsg, errorReason))

        if (statusCode == StatusCode.Ok) {
            vm.setStatusMessage(taskInfo.filePath)
        }

        // The task item is applied only when updateStateWith returned a task for this id.
        if (task != null) {
            vm.applyTaskItem(false, task)
        }

        vm.cancelTransfers()
    }
}
