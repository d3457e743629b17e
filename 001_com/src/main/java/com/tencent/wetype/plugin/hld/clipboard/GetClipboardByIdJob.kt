/*
 * Looks up one record by id and passes it to the callback. When no record matches, the callback is
 * never invoked.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager

/**
 * 根据 id 获取记录
 * 找到后通过 callback 返回。
 */
internal class GetClipboardByIdJob(
    private val clipboardId: Long,
    private val callback: (ClipboardItem) -> Unit
) {

    suspend fun run() {
        val item = DatabaseManager.getRecordDao().getById(clipboardId)
        if (item != null) {
            callback.invoke(item)
        }
    }
}
