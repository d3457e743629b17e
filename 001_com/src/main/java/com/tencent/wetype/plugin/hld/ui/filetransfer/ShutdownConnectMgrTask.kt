/*
 * Closes the manager's connection; a null manager reference does nothing.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * connectMgr 关闭连接(主线程调用)。
 */
internal class ShutdownConnectMgrTask(
    private val connectMgrRef: FileTransferManager?
) {
    suspend fun run() {
        connectMgrRef?.closeConnection()
    }
}
