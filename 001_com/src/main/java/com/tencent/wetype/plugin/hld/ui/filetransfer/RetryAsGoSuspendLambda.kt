/*
 * Tears down the controller first and then the manager, swallowing any Exception from either so
 * that the manager is still disposed when destroy throws.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 销毁 controller 与 connectMgr，过程中的异常均忽略。
 */
suspend fun retryAsGoSuspendLambda(controllerRef: P2pController?, connectMgrRef: FileTransferManager?): Unit? {
    try {
        controllerRef?.destroy()
    } catch (e: Exception) {
    }
    // Yields null when connectMgrRef is null, and Unit otherwise, including when dispose throws.
    return try {
        connectMgrRef?.dispose()
    } catch (e: Exception) {
        Unit
    }
}
