/*
 * Deletes one record from the database, releases its cached resources, logs it, and then runs the
 * stale-record cleanup, one suspend step after another.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import app.log.Logger2

/**
 * 删除单条记录
 */
internal class DeleteRecordJob(private val item: ClipboardItem) {

    suspend fun run() {
        DatabaseManager.getRecordDao().delete(item)
        ImeClipboardMgr.clearClipboardItemRes(item)
        Logger2.debug("WxIme.ImeClipboardMgr", "DatabaseManager delete: $item")
        ImeClipboardMgr.clearStaleRecordSuspend()
    }
}
