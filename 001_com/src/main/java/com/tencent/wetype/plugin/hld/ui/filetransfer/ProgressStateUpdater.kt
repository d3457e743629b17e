/*
 * Returns a copy of the task with the given progress and speed set, leaving every other field as
 * it was.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

internal class ProgressStateUpdater(
    private val progress: Float,
    private val speed: Long
) : Function1<TransferTask, TransferTask> {
    override fun invoke(task: TransferTask) = task.copy(
        progress = progress,
        speedBytesPerSec = speed
    )
}
