/*
 * Closes the manager's connection; a null reference does nothing.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 处理 GO 创建结果：关闭连接。
 */
internal class StartGoResultTask(
    private val mgrRef: FileTransferManager?
) {
    suspend fun run() {
        mgrRef?.closeConnection()
    }
}
