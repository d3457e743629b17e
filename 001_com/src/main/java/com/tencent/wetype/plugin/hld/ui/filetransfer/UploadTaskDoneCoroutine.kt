/*
 * Finishes a task. It drops the task's speed sample from transfers, writes the final status,
 * releases the task's resources, passes the updated task to applyTaskItem with true, and then
 * stops discovery.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wxkb.flurry.TaskInfo

internal class UploadTaskDoneCoroutine(
    private val taskInfo: TaskInfo,
    private val newStatus: TransferStatus,
    private val errorMsg: String?,
    private val errorReason: FileTransferError?
) : Function1<ImeFileTransferViewModel, Unit> {
    override fun invoke(viewModel: ImeFileTransferViewModel) {
        viewModel.transfers.remove(this.taskInfo.id)
        val updated = viewModel.updateStateWith(
            taskId = this.taskInfo.id,
            updater = UploadDoneStatusUpdater(this.newStatus, this.errorMsg, this.errorReason)
        )
        viewModel.releaseTaskResources(this.taskInfo.id)
        // updateStateWith can return null, and then applyTaskItem is skipped while discovery is
        // still stopped.
        updated?.let { task ->
            viewModel.applyTaskItem(true, task)
        }
        viewModel.stopDiscovery()
    }
}
