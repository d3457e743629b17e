/*
 * Sends imported Uris to the file transfer page. The list is stored in PendingShareStore under a
 * random token, and only that token is passed to the action as "share_token". The page must then
 * take the Uris back with that token.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Context
import android.net.Uri

import app.log.Logger2

import com.tencent.wetype.plugin.hld.scheme.SchemeHandler

/**
 * 文件传输 Share 入口的导航工具类。
 * 负责将已导入的 Uri 列表注册到 [PendingShareStore] 并跳转到文件传输页面。
 */
object FileTransferShareLauncher {

    /**
     * 将已导入的 Uri 注册到 Store 并跳转到文件传输页面
     */
    fun launchWithImportedUris(context: Context, importedUris: List<Uri>) {
        // An empty list is neither registered nor launched; callers that want the page without
        // files use launchWithoutUris instead.
        if (importedUris.isEmpty()) {
            Logger2.warn(TAG, "launchWithImportedUris: empty list")
            return
        }
        val token = PendingShareStore.registerUris(importedUris)
        Logger2.info(TAG, "launchWithImportedUris: count=${importedUris.size} token=$token")
        SchemeHandler.launchAction(context, "launchFileTransfer", mapOf("share_token" to token))
    }

    /**
     * 无需导入文件直接导航到文件传输页面
     */
    fun launchWithoutUris(context: Context) {
        Logger2.info(TAG, "launchWithoutUris: navigate to file transfer page (no uris)")
        SchemeHandler.launchAction(context, "launchFileTransfer", emptyMap())
    }

    private const val TAG = "FileTransferShareLauncher"
}
