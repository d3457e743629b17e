package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * controller / connectMgr 最终清理(IO 线程)。
 */
internal class ShutdownCleanupTask(
    private val controllerRef: P2pController?,
    private val connectMgrRef: FileTransferManager?,
    private val vm: ImeFileTransferViewModel
) {
    /**
     * Both teardown calls swallow their own errors, so discovery still restarts if destroy or
     * dispose throws.
     */
    suspend fun run() {
        try { controllerRef?.destroy() } catch (_: Exception) {}
        try { connectMgrRef?.dispose() } catch (_: Exception) {}
        vm.startDiscovery()
    }
}
