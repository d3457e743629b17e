/*
 * Processes a batch of new clipboard items, walking them from the last index to the first. For
 * each image (type 1) or non-empty text (type 0) item it decides whether to show it as a candidate
 * and whether to send it to the group. ImeClipBoardManager.currentSaveClipboard serves as the last
 * saved notice for duplicate and timing checks, and each accepted item replaces it. After the
 * loop, if input is active, it refreshes the surrounding text and the candidate bar unless the
 * duplicate rule below applies.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.os.SystemClock
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.StringUtils
import files.FileUtils

internal suspend fun saveClipboardContent(
    newChangeList: List<ClipBoardItem>,
    expireTimestamp: Long,
    fromSource: Int
) {
    // Read once before the loop. It is compared with 4 after the loop.
    val keyboard_status: Int = ImeKeyboardSwitch.candidateType()
    var ifSend = false
    // An empty batch only logs and returns, so the candidate bar is not refreshed.
    if (newChangeList.isEmpty()) {
        WxElroDex.logUserClickData(ImeClipBoardManager.TAG) {
            "saveClipboardContent --> id:${ImeClipBoardManager.latestClipboardItem?.id} hasClipBoard:${ImeClipBoardManager.hasClipboardItems()}"
        }
        return
    }
    for (i in newChangeList.size - 1 downTo 0) {
        val item = newChangeList[i]
        if (item.type == 1) {
            // Image sameness is judged by file length alone.
            val isSameContent = ImeClipBoardManager.currentSaveClipboard != null && FileUtils.fileLength(
                ImeClipBoardManager.currentSaveClipboard!!.path
            ) == FileUtils.fileLength(item.path)
            // False only when a notice exists that was saved at most 500 ms ago. A notice 300 ms
            // old gives false, one 800 ms old gives true.
            val isExceedMinCopyTime = !(ImeClipBoardManager.currentSaveClipboard != null && SystemClock.elapsedRealtime() - ImeClipBoardManager.currentSaveClipboard!!.timestamp <= 500)
            // True when there is no notice or it is older than 300,000 ms (5 minutes).
            val isExceedMaxCopyTime = ImeClipBoardManager.currentSaveClipboard == null || (SystemClock.elapsedRealtime() - ImeClipBoardManager.currentSaveClipboard!!.timestamp > 5 * 60 * 1000)
            fatal(
                ImeClipBoardManager,
                "saveClipboardContent image, isSameContent:$isSameContent, isExceedMinCopyTime:$isExceedMinCopyTime"
            )
            // Only a same-size image within 500 ms is skipped entirely. A different image always
            // proceeds.
            if (!isSameContent || isExceedMinCopyTime) {
                ImeClipBoardManager.currentSaveClipboard = ClipboardNotice(
                    1,
                    path = item.path,
                    timestamp = SystemClock.elapsedRealtime()
                )
                ImeClipboardMgr.showCandidateRecord(item, expireTimestamp, fromSource)
                ImeClipBoardManager.resetTempIcons()
                // A same-size image 2 minutes later is shown but not sent. Six minutes later it is
                // also sent.
                if (isSameContent && !isExceedMaxCopyTime) {
                    // same content within the max copy time, not sent again
                } else {
                    ImeClipBoardManager.sendClipboardToGroup(item, fromSource)
                }
            }
        } else if (item.type == 0) {
            val text = item.text
            if (text != null && text.isNotEmpty()) {
                // Despite its name, ifSend means "same text as the last notice". It keeps the
                // value from the last text item processed, which is the earliest-indexed one, and
                // is read after the loop.
                ifSend = (ImeClipBoardManager.currentSaveClipboard != null && StringUtils.isEqual(
                    ImeClipBoardManager.currentSaveClipboard!!.content,
                    text.toString()
                ))
                val isExceedMinCopyTime = !(ImeClipBoardManager.currentSaveClipboard != null && SystemClock.elapsedRealtime() - ImeClipBoardManager.currentSaveClipboard!!.timestamp <= 500)
                // Unlike the image branch, this is true when a notice exists and is at most 5
                // minutes old.
                val isExceedMaxCopyTime = (ImeClipBoardManager.currentSaveClipboard != null && SystemClock.elapsedRealtime() - ImeClipBoardManager.currentSaveClipboard!!.timestamp <= 5 * 60 * 1000)
                fatal(
                    ImeClipBoardManager,
                    "saveClipboardContent text, isSameContent:$ifSend, isExceedMinCopyTime:$isExceedMinCopyTime, currentSaveClipboard:${ImeClipBoardManager.currentSaveClipboard != null}"
                )
                if (!ifSend || isExceedMinCopyTime) {
                    ImeClipBoardManager.currentSaveClipboard = ClipboardNotice(
                        0,
                        text.toString(),
                        timestamp = SystemClock.elapsedRealtime()
                    )
                    ImeClipboardMgr.showCandidateRecord(item, expireTimestamp, fromSource)
                    ImeClipBoardManager.resetTempIcons()
                    // Identical text within 5 minutes is shown as a candidate but not sent again.
                    if (ifSend && isExceedMaxCopyTime) {
                        // same content within the max copy time, not sent again
                    } else {
                        ImeClipBoardManager.sendClipboardToGroup(item, fromSource)
                    }
                }
            }
        }
    }
    // A null callbackProxy counts as inactive and skips the refresh.
    if (WxHldService.callbackProxy?.isInputActive == true) {
        // The refresh is skipped only when the last text matched the previous notice and the
        // candidate type is 4.
        if (!ifSend || keyboard_status != 4) {
            WxHldService.callbackProxy?.updateAroundText(false, true, false)
            ImeKeyboardSwitch.updateCandidate(true)
        } else {
            warn(
                ImeClipBoardManager,
                "not update around text, isSameContent:$ifSend, keyboard_status:$keyboard_status"
            )
        }
    }
    WxElroDex.logUserClickData(ImeClipBoardManager.TAG) {
        "saveClipboardContent --> id:${ImeClipBoardManager.latestClipboardItem?.id} hasClipBoard:${ImeClipBoardManager.hasClipboardItems()}"
    }
}
