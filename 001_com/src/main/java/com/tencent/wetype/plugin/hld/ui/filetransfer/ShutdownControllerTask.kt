/*
 * Cancels the controller's upload tasks, then its download tasks, each in its own try so one
 * throwing does not skip the other.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * controller 取消上传/下载任务。
 */
internal class ShutdownControllerTask(
    private val controllerRef: P2pController?
) {
    suspend fun run() {
        try { controllerRef?.cancelAllUploadTasks() } catch (_: Exception) {}
        try { controllerRef?.cancelAllDownloadTasks() } catch (_: Exception) {}
    }
}
