package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.Uri

import com.tencent.wetype.plugin.hld.utils.IntentLogger

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 待处理 Share URIs Store，用于暂存 URIs，通过 token 存取。
 */
object PendingShareStore {

    /**
     * An entry stays in the map until takeUris removes it.
     */
    private val pendingUris = ConcurrentHashMap<String, List<Uri>>()

    /**
     * 将 URIs 列表注册到 Store，返回唯一 token
     */
    fun registerUris(uris: List<Uri>): String {
        // A random UUID is used per call, so registering the same list twice gives two separate
        // tokens.
        val token = UUID.randomUUID().toString()
        pendingUris[token] = uris
        IntentLogger.warnTag("FileTransferSharePending", "put token=$token count=${uris.size}")
        return token
    }

    /**
     * 通过 token 取出对应的 URIs 列表（取出后立即从 Store 移除）
     */
    fun takeUris(token: String): List<Uri>? {
        // remove makes each take one-shot. A second take with the same token returns null.
        val uris = pendingUris.remove(token)
        IntentLogger.warnTag(
            "FileTransferSharePending",
            "take token=$token hit=${uris != null} count=${uris?.size ?: 0}",
        )
        return uris
    }
}
