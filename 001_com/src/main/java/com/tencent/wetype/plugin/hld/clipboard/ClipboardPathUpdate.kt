/*
 * Loads a record by id, sets its local path, resets pathType to 0 and saves it. A missing id
 * yields null.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager

internal suspend fun clipboardPathUpdate(clipboardId: Long, localPath: String) = DatabaseManager.getRecordDao().getById(clipboardId)?.run {
    pathType = 0
    this.localPath = localPath
    DatabaseManager.getRecordDao().updateItem(this)
}
