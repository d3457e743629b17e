/*
 * Marks each record that the record DAO reports as expired with state 1 and writes it back, and
 * reports timing for some source-1 records. The in-memory entries and latestRecord are cleared on
 * the caller's context. The database work then moves to ImeClipboardMgr's dispatcher. Any
 * Exception is logged rather than rethrown, so the caller gets no error.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.wetype.plugin.hld.candidate.getTextByteSize
import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.withContext
import app.log.Logger2

/**
 * 清除未显示的剪贴板条目数量
 * 将未显示条目的状态置为 1 并写回数据库，按来源与类型上报。
 */
internal class ClearNoShowClipboardNumJob(
    private val currentKeyboard: Int,
) {

    companion object {
        private const val TAG = "WxIme.ImeClipboardMgr"
    }

    suspend fun run() {
        Logger2.debug(TAG, "clearNoShowClipboardNum")
        try {
            // These are cleared before the query, so the cache is emptied even when no record has
            // expired or the query throws.
            ImeClipboardMgr.entries.clear()
            ImeClipboardMgr.latestRecord = null
            withContext(ImeClipboardMgr.getDispatcher()) {
                val list = DatabaseManager.getRecordDao().getExpired()
                if (list.isEmpty()) {
                    return@withContext
                }

                list.forEach {
                    it.state = 1
                    DatabaseManager.getRecordDao().updateItem(it)
                    warnTag(TAG, "clearNoShowClipboardNum update no show item")
                    if (it.source == 1 || it.source == 2) {
                        warnTag(TAG, "clearNoShowClipboardNum delete item(source:${it.source})")
                        // Only source 1 is reported, and then only for a type-0 item never shown
                        // (firstShowTimestamp 0) or a type-1 item while the current keyboard is
                        // not ClipboardBomb. Source 2 is only logged.
                        if (it.source == 1 &&
                            ((it.type.toInt() == 0 && it.firstShowTimestamp == 0L) ||
                                    (it.type.toInt() == 1 &&
                                            currentKeyboard != KeyboardType.ClipboardBomb.value))
                        ) {
                            // The sixth argument is 4 when the item was never shown, else 3. For
                            // example, a shown type-1 item gives 3 with byteSize 0, and a type-0
                            // item always gives 4 with its text byte size.
                            ImeLogReporter.reportTiming(
                                it.lastUseTime,
                                it.modifyTime,
                                it.lastCopyTime,
                                0,
                                0,
                                if (it.firstShowTimestamp == 0L) 4L else 3L,
                                byteSize = if (it.type.toInt() == 0) {
                                    getTextByteSize(it.content)
                                } else {
                                    0
                                }
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "clearNoShowClipboardNum ${e.javaClass.simpleName}, ${e.message}"
            )
        }
    }
}
