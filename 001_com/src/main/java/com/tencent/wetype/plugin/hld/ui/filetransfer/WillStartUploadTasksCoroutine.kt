/*
 * Prepares the state when a batch of uploads is about to start. It cancels and clears any connect
 * job, clears pending data, forces CONNECTED, and puts a Transferring upload task into the list
 * for each file. It then sets a speed sample per task, re-keys the temp-file record from the file
 * path to the task id, and stops discovery.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wxkb.flurry.TaskInfo

import java.io.File

import kotlinx.coroutines.flow.update

internal class WillStartUploadTasksCoroutine(
    private val taskInfos: List<TaskInfo>
) : Function1<ImeFileTransferViewModel, Unit> {
    override fun invoke(viewModel: ImeFileTransferViewModel) {
        viewModel.connectJob?.cancel()
        viewModel.connectJob = null
        viewModel.clearPending()
        viewModel.updateTaskList(true, this.taskInfos)

        // 未连接时自动切换为已连接状态
        val stateFlow = viewModel.uiState
        if (stateFlow.value.connectionState != FileTransferState.CONNECTED) {
            com.tencent.wetype.plugin.hld.utils.warnTag("ImeFileTransferVM", "willStartUploadTasks: not connected, auto-switching to CONNECTED")
            stateFlow.update { it.copy(connectionState = FileTransferState.CONNECTED) }
        }

        // 将任务加入列表（初始状态为 Transferring）
        stateFlow.update { state ->
            val tasks = state.transferTasks.toMutableList()
            this.taskInfos.forEach { taskInfo ->
                val fileName = File(taskInfo.filePath).name
                val newTask = TransferTask(
                    id = taskInfo.id,
                    fileName = fileName,
                    fileSize = taskInfo.fileSize,
                    isUpload = true,
                    status = TransferStatus.Transferring
                )
                // 按文件名匹配 pending_ 占位任务
                val existingIndex = tasks.indexOfFirst { task ->
                    task.fileName == fileName && task.isUpload && task.id.startsWith("pending_")
                }
                // A pending_ placeholder with the same file name wins over an id match. The id is
                // tried only if no placeholder matches, and the task is appended only if both
                // fail.
                if (existingIndex >= 0) {
                    tasks[existingIndex] = newTask
                } else {
                    // 兜底：按 ID 查找已有任务
                    val idIndex = tasks.indexOfFirst { it.id == taskInfo.id }
                    if (idIndex >= 0) {
                        tasks[idIndex] = newTask
                    } else {
                        tasks.add(newTask)
                    }
                }
            }
            // Unlike the download path, no earlier tasks are filtered out and
            // currentBatchFileCount is not set.
            state.copy(transferTasks = tasks, pendingTransferInfo = null)
        }

        // 初始化速率采样
        this.taskInfos.forEach { taskInfo ->
            viewModel.transfers[taskInfo.id] = ImeFileTransferViewModel.SpeedSample(0L, System.currentTimeMillis())
            // 临时文件记录由文件路径改为以 taskId 为键
            viewModel.uploadTempFiles.entries.find { it.key == taskInfo.filePath }?.value?.let {
                // The removal runs only when the path key exists and maps to a non-null value.
                viewModel.uploadTempFiles.remove(taskInfo.filePath)
            }
            // For example, path /x/a.txt with id t1 ends as the entry t1 to /x/a.txt, with no
            // entry left under /x/a.txt.
            viewModel.uploadTempFiles[taskInfo.id] = taskInfo.filePath
        }

        viewModel.stopDiscovery()
    }
}
