/*
 * Loads records from the DAO's getFavorites, first clearing expired ones when asked to. It removes
 * default records, fills each item's keyList from its JSON keys string and passes the list to the
 * callback.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.log.Logger2
import org.json.JSONArray

/**
 * 获取所有记录
 * 可先清理过期记录，过滤默认记录并解析关键字后回调结果。
 */
internal class GetAllRecordsJob(
    private val clearExpireRecord: Boolean,
    private val callback: (List<ClipboardItem>) -> Unit
) {

    suspend fun run() {
        if (clearExpireRecord) {
            ImeClipboardMgr.clearExpireRecord()
        }
        var items = DatabaseManager.getRecordDao().getFavorites()
        items = ImeClipboardMgr.filterDefaultRecords(items)
        items.forEach { item ->
            if (item.keys.isNotBlank()) {
                // keys must hold a JSON array. Malformed text makes JSONArray throw, so the
                // callback is skipped. Non-string elements are ignored, so ["a",1] adds only "a".
                val jsonArray = JSONArray(item.keys)
                for (i in 0 until jsonArray.length()) {
                    val keyValue: String? = jsonArray.get(i) as? String
                    if (keyValue != null) {
                        item.keyList.add(keyValue)
                    }
                }
            }
        }
        Logger2.debug("WxIme.ImeClipboardMgr", "getAllRecords items:${items.size}")
        // The callback still runs with the empty list after this flag is set.
        if (items.isEmpty()) {
            ImeSettingUtil.setBooleanSetting(
                "MMKV_KEY_IME_CLIPBOARD_IF_EMPTY",
                true
            )
        }

        callback.invoke(items)
    }
}
