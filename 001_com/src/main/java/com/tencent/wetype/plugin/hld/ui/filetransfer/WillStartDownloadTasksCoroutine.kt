/*
 * Prepares the UI state when a batch of downloads is about to start. It clears pending data,
 * forces the connection state to CONNECTED, rebuilds the task list with each download marked
 * Transferring, sets a speed sample of 0 bytes at the current time for each task id, and then
 * calls cancelTransfers.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wxkb.flurry.TaskInfo

import java.io.File

import kotlinx.coroutines.flow.update

internal class WillStartDownloadTasksCoroutine(
    private val taskInfos: List<TaskInfo>
) : Function1<ImeFileTransferViewModel, Unit> {
    override fun invoke(viewModel: ImeFileTransferViewModel) {
        viewModel.clearPending()
        viewModel.updateTaskList(false, this.taskInfos)

        // 未连接时自动切换为已连接状态
        val stateFlow = viewModel.uiState
        // Checked once, before the list update; if the state is already CONNECTED, it is left
        // untouched.
        if (stateFlow.value.connectionState != FileTransferState.CONNECTED) {
            com.tencent.wetype.plugin.hld.utils.warnTag("ImeFileTransferVM", "willStartDownloadTasks: not connected, auto-switching to CONNECTED")
            stateFlow.update { it.copy(connectionState = FileTransferState.CONNECTED) }
        }

        // 在任务列表中创建/更新任务项（初始状态为 Transferring）
        stateFlow.update { state ->
            val existingActive = state.transferTasks.filter { task ->
                task.isUpload || task.status == TransferStatus.Transferring || task.status == TransferStatus.Waiting
            }.toMutableList()

            // existingActive keeps all uploads, but only those downloads that are still
            // Transferring or Waiting, so finished or failed downloads from earlier batches leave
            // the list here.
            this.taskInfos.forEach { taskInfo ->
                val fileName = File(taskInfo.filePath).name
                val newTask = TransferTask(
                    id = taskInfo.id,
                    fileName = fileName,
                    fileSize = taskInfo.fileSize,
                    isUpload = false,
                    status = TransferStatus.Transferring
                )
                // A task with the same id is replaced in place, keeping its position; any other
                // task is appended. For example, ids a and b against the list [b] give [b', a].
                val existingIndex = existingActive.indexOfFirst { it.id == taskInfo.id }
                if (existingIndex >= 0) {
                    existingActive[existingIndex] = newTask
                } else {
                    existingActive.add(newTask)
                }
            }

            // currentBatchFileCount counts every TaskInfo in the batch, including those that
            // replaced an existing entry, and the pending transfer info is cleared in the same
            // update.
            state.copy(
                transferTasks = existingActive,
                pendingTransferInfo = null,
                currentBatchFileCount = this.taskInfos.size
            )
        }

        // 初始化速率采样
        this.taskInfos.forEach { taskInfo ->
            viewModel.transfers[taskInfo.id] = ImeFileTransferViewModel.SpeedSample(0L, System.currentTimeMillis())
        }

        viewModel.cancelTransfers()
    }
}
