/*
 * Rebuilds ImeClipboardMgr's in-memory clipboard state from the record DAO. It first runs
 * clearExpireRecord, then turns each record from getExpired into a ClipboardEntry and reads all
 * sorted records, filtered by filterDefaultRecords, as the cache. Both lists get their keyList
 * filled from the JSON keys string. The shared fields entries, clearPending, latestRecord and
 * recordCache are replaced together on the main dispatcher. Any exception is logged and leaves
 * those fields as they were.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger2

internal suspend fun refreshCacheImp() {
    try {
        ImeClipboardMgr.clearExpireRecord()
        val items = DatabaseManager.getRecordDao().getExpired()
        val data = ArrayList(
            items.map { record ->
                // 解析出关键字列表
                if (!record.keys.isNullOrBlank()) {
                    /**
                     * A malformed keys string makes JSONArray throw, which aborts the whole
                     * refresh into the catch block; elements that are not strings are skipped.
                     */
                    val jsonArray = org.json.JSONArray(record.keys)
                    for (i in 0 until jsonArray.length()) {
                        val key = jsonArray.get(i)
                        if (key is String) {
                            record.keyList.add(key)
                        }
                    }
                }
                // keyList is filled on the record itself so that latestRecord, taken from items[0]
                // below, carries it; the entry keeps only the times and source.
                return@map ClipboardEntry(record.createTime, record.expireTimestamp, record.source)
            })
        val cacheList = ImeClipboardMgr.filterDefaultRecords(DatabaseManager.getRecordDao().getAllSorted())
        cacheList.forEach { record ->
            if (!record.keys.isNullOrBlank()) {
                val jsonArray = org.json.JSONArray(record.keys)
                for (i in 0 until jsonArray.length()) {
                    val key = jsonArray.get(i)
                    if (key is String) {
                        record.keyList.add(key)
                    }
                }
            }
        }
        // All shared manager fields are written inside this one main-thread block, after every
        // database read has finished.
        withContext(Dispatchers.Main) {
            ImeClipboardMgr.entries.clear()
            ImeClipboardMgr.entries.addAll(data)
            if (ImeClipboardMgr.entries.isNotEmpty()) {
                ImeClipboardMgr.clearPending = true
            }
            // entries now holds one entry per expired record, so items[0] exists whenever this
            // branch runs.
            if (ImeClipboardMgr.entries.size != 0) {
                ImeClipboardMgr.latestRecord = items[0]
            }
            ImeClipboardMgr.recordCache = cacheList
        }
    } catch (e: Exception) {
        Logger2.error(
            "WxIme.ImeClipboardMgr", "refreshCacheImp ${e.javaClass.simpleName}, ${e.message}"
        )
    }
    // Runs whether or not the refresh failed; after a failure it logs the previous entries count.
    Logger2.info(
        "WxIme.ImeClipboardMgr",
        "refreshCache currentNoShowClipboardNum:${ImeClipboardMgr.entries.size}"
    )
}
