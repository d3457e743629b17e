/*
 * Deletes every record returned by the record DAO's getFavorites, releases their cached resources
 * through ImeClipboardMgr, then sets the clipboard-empty flag to true in settings.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/**
 * 清除所有记录
 * 删除所有剪贴板记录，设置清空标记。
 */
internal class ClearAllRecordsJob {

    suspend fun run() {
        val allItems = DatabaseManager.getRecordDao().getFavorites()
        DatabaseManager.getRecordDao().deleteAll(allItems)
        ImeClipboardMgr.clearItemResList(allItems)
        ImeSettingUtil.setBooleanSetting(
            "MMKV_KEY_IME_CLIPBOARD_IF_EMPTY", true
        )
    }
}
