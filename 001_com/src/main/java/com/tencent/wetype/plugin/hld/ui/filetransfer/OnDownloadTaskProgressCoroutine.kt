package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wxkb.flurry.TaskInfo

/**
 * Main body of the `onDownloadTaskProgress` callback of the controller
 * transfer callback in [ImeFileTransferViewModel].
 */
class OnDownloadTaskProgressCoroutine(
    private val vm: ImeFileTransferViewModel,
    private val taskInfo: TaskInfo,
    private val totalBytesWritten: Long,
    private val progress: Float,
) {
    suspend operator fun invoke() {
        // Speed comes from readLongOrDefault keyed by the task id, with totalBytesWritten as the
        // default.
        vm.updateStateWith(
            taskInfo.id,
            TaskProgressUpdater(progress, vm.readLongOrDefault(taskInfo.id, totalBytesWritten)),
        )
    }
}
