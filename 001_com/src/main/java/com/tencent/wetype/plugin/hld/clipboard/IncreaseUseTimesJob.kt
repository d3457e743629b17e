/*
 * Writes the given record back through updateItem. It does not change the use count itself.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager

/**
 * 增加使用次数
 * 将指定条目写回数据库。
 */
internal class IncreaseUseTimesJob(private val clipboardRecord: ClipboardItem) {

    suspend fun run() {
        DatabaseManager.getRecordDao().updateItem(clipboardRecord)
    }
}
