/*
 * Pushes one progress report into the task with this id. readLongOrDefault gets the id and the
 * total bytes sent, and its result is stored as the task's bytes-per-second speed.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wxkb.flurry.TaskInfo

internal class UploadProgressCoroutine(
    private val taskInfo: TaskInfo,
    private val totalBytesSent: Long,
    private val progress: Float
) : Function1<ImeFileTransferViewModel, Unit> {
    override fun invoke(viewModel: ImeFileTransferViewModel) {
        val speed = viewModel.readLongOrDefault(this.taskInfo.id, this.totalBytesSent)
        viewModel.updateStateWith(
            taskId = this.taskInfo.id,
            updater = ProgressStateUpdater(this.progress, speed)
        )
    }
}
