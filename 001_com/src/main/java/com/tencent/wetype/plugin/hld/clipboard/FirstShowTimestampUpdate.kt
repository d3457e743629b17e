/*
 * Loads a record by id and saves a new firstShowTimestamp on it. A missing id yields null with no
 * write.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager

internal suspend fun firstShowTimestampUpdate(clipboardId: Long, firstShowTimestamp: Long) = DatabaseManager.getRecordDao().getById(clipboardId)?.run {
    this.firstShowTimestamp = firstShowTimestamp
    DatabaseManager.getRecordDao().updateItem(this)
}
