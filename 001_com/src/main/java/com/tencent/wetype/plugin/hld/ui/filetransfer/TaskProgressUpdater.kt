/*
 * Passed to updateStateWith by the download progress handler to copy the matching task with new
 * values.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/** 把 progress/speed 覆盖到指定任务；不改状态 */
class TaskProgressUpdater(
    private val progress: Float,
    private val speed: Long,
) : (TransferTask) -> TransferTask {
    override fun invoke(it: TransferTask): TransferTask =
        it.copy(progress = progress, speedBytesPerSec = speed)
}
