/*
 * Suspend callable that closes the file transfer manager's connection.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

class ConnectWithTransferCodeStep5Coroutine(
    private val mgr: FileTransferManager,
) {
    suspend operator fun invoke() {
        mgr.closeConnection()
    }
}
