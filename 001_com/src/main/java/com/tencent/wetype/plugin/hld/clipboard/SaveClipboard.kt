/*
 * Stores one copied clipboard item. It adds a ClipboardEntry to memory straight away, then on
 * ImeClipboardMgr's dispatcher it updates candidate state, deletes older matching text records,
 * inserts a new ClipboardItem row and clears stale records. For text (type 0) it also resets the
 * empty-clipboard setting, builds pinyin search keys and reports an add-content action keyed by an
 * MD5 of the text. Type 1 stores a local path instead. The in-memory entry and clearPending are
 * set on the caller's context before the dispatcher switch, so they do not wait for the database
 * work.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.google.gson.JsonArray
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.candidate.ClipBoardItem
import com.tencent.wetype.plugin.hld.candidate.getTextByteSize
import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import crypto.MD5
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.log.StringUtils

internal suspend fun saveClipboard(source: Int, expireTimestamp: Long, clipBoardItem: ClipBoardItem) {
    Logger2.info(
        "WxIme.ImeClipboardMgr",
        "saveClipboard fromScene:${source}, expireTimestamp:${expireTimestamp}"
    )

    // A type 0 item carries text, so the clipboard is marked as not empty.
    if (clipBoardItem.type == 0) {
        ImeSettingUtil.setBooleanSetting("MMKV_KEY_IME_CLIPBOARD_IF_EMPTY", false)
    }

    val now = ServerClock.now()
    ImeClipboardMgr.entries.add(ClipboardEntry(now, expireTimestamp, source))
    if ( ImeClipboardMgr.entries.isNotEmpty()) {
        ImeClipboardMgr.clearPending = true
    }
    // Candidate state, database work and reporting all run on the manager's dispatcher;
    // saveClipboard suspends until they finish.
    withContext(ImeClipboardMgr.getDispatcher()) {
        ImeClipboardMgr.handleCandidateState(clipBoardItem.type)

        if (clipBoardItem.type == 0) {
            // 场景 0、1、2 按内容和场景查找旧记录，其余场景只按内容查找
            val clipboardScene = listOf(0, 1, 2)
            val items = if (source in clipboardScene) {
                DatabaseManager.getRecordDao().queryByContentLimit(
                    clipBoardItem.text?.toString() ?: "",
                    source
                )
            } else {
                DatabaseManager.getRecordDao().findByKeyInformation(
                    clipBoardItem.text?.toString() ?: ""
                )
            }
            // Each matching old record is deleted and its resources released before the insert, so
            // the new row replaces those records instead of sitting beside them.
            items.forEach {
                DatabaseManager.getRecordDao().delete(it)
                ImeClipboardMgr.clearClipboardItemRes(it)
                Logger2.info("WxIme.ImeClipboardMgr", "DatabaseManager delete: $it,${StringUtils.toLogString(it.content)}")
            }
        }

        val result = DatabaseManager.getRecordDao().insert(
            ClipboardItem().apply {
                type = clipBoardItem.type.toLong()
                content = clipBoardItem.text.toString()
                sortIndex = if (clipBoardItem.type == 0) {
                    // 按照字 节排序
                    getTextByteSize(content)
                } else {
                    0
                }
                if (clipBoardItem.type == 0) {
                    // keyList gets the full splitPinyin result, while the stored keys JSON keeps
                    // at most its first 10 items; for example, 14 syllables give 10 in keys and 14
                    // in keyList. A null result stores an empty keys string.
                    val splitPinyin = WxEngineMgr.splitPinyin(content)
                    if (splitPinyin != null) {
                        val jsonArray = JsonArray()
                        for (item in splitPinyin) {
                            jsonArray.add(item)
                            if (jsonArray.size() >= 10) {
                                break
                            }
                        }

                        keys = jsonArray.toString()
                        keyList.addAll(splitPinyin)
                    } else {
                        keys = ""
                    }
                } else if (clipBoardItem.type == 1) {
                    localPath = clipBoardItem.path
                }

                // createTime reuses the same now as the in-memory ClipboardEntry, so the row and
                // the entry carry matching timestamps.
                createTime = now
                state = 0
                this.expireTimestamp = expireTimestamp
                this.source = source
                pathType = clipBoardItem.pathType
                modifyTime = clipBoardItem.copyTime
                lastUseTime = clipBoardItem.startTime
                lastCopyTime = clipBoardItem.endTime

            })

        if (clipBoardItem.type == 0) {
            // itemid is the lowercase MD5 of the text's bytes, so the report string carries a hash
            // and not the text itself.
            val itemid = MD5.getMessageDigest(clipBoardItem.text.toString().toByteArray()).lowercase()
            ImeLogReporter.reportClipboardAction(
                ClipboardScene.clipboard_scene_clipboard_content_page,
                ClipboardAction.clipboard_action_add_content,
                "itemid=${itemid}"
            )
        }

        // Runs after the insert and the report, when the new row is already in the table.
        ImeClipboardMgr.clearStaleRecordSuspend()

        // The content goes through StringUtils.toLogString before logging; result is the value
        // returned by insert.
        Logger2.info("WxIme.ImeClipboardMgr", "saveClipboard content:${StringUtils.toLogString(clipBoardItem.text.toString())}, result:$result")
    }
}
