/*
 * Handles a clipboard notification from the server. Text arrives inline (type 1) or as bytes
 * loaded for the payload string (type 2), and an image arrives as a path string (type 6).
 * Oversized text shows a tip and stops. Otherwise the notice is stored in currentNotifyClipboard,
 * one item is dispatched with source 1, and text is then copied to the system clipboard.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.hld.clipboard.ClipboardUtil
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.StringUtils

suspend fun ImeClipBoardManager.serverNotifyHandler(clipboardMsg: GetGroupInfo.ClipboardMsg, startTimestamp: Long) {
    // expireAt is in seconds; 10 s are taken off before converting to milliseconds, so expireAt
    // 1000 gives 990000.
    val expireTimestamp = (clipboardMsg.expireAt - 10) * 1000L
    warn("onServerNotify clipboard expireTimestamp:$expireTimestamp, msg:${clipboardMsg.toDebugString()}, selfUin:${ImeBusinessMgr.validUin}")
    // Types 1, 2 and 6 build an item; type 5 logs and returns, and other types yield null and
    // return through the elvis.
    val clipBoardItem = when (clipboardMsg.type) {
        1 -> { // text, original
            val text = String(clipboardMsg.binaryData.toByteArray())
            // Oversized text shows the exceed tip and drops the notification without any dispatch.
            if (isTextExceedingLimit(text)) {
                fatal("onServerNotify TypeTextOri text exceed size")
                showClipboardExceedTip(true, 0)
                return
            }
            currentNotifyClipboard = ClipboardNotice(type = 0, content = text, timestamp = ServerClock.currentTimeMillis())
            ClipBoardItem(0, text).apply {
                copyTime = clipboardMsg.version
                // startTime stores the message type and endTime the caller's startTimestamp; the
                // same mapping is used in all three branches.
                startTime = clipboardMsg.type.toLong()
                endTime = startTimestamp
            }
        }
        2 -> { // text, cos
            val binaryStr = String(clipboardMsg.binaryData.toByteArray())
            val cosData = StringUtils.loadBytes(binaryStr)
            // Type 2 text is taken from the bytes loaded for the payload string; a null or empty
            // result ends handling.
            if (cosData == null || cosData.isEmpty()) {
                verbose("onServerNotify TypeTextCos url($binaryStr) is null")
                return
            }
            val text = String(cosData)
            if (isTextExceedingLimit(text)) {
                fatal("onServerNotify TypeTextCos text exceed size")
                showClipboardExceedTip(true, 0)
                return
            }
            currentNotifyClipboard = ClipboardNotice(type = 0, content = text, timestamp = ServerClock.currentTimeMillis())
            ClipBoardItem(0, text).apply {
                copyTime = clipboardMsg.version
                startTime = clipboardMsg.type.toLong()
                endTime = startTimestamp
            }
        }
        6 -> { // image, cos
            // Image notifications are ignored entirely unless image groups are enabled in config.
            if (!ImeConfig.isEnableImageGroup()) {
                return
            }
            val binaryStr = String(clipboardMsg.binaryData.toByteArray())
            if (binaryStr.isEmpty()) {
                verbose("onServerNotify TypeImageCos binaryStr($binaryStr) is null")
                return
            }
            WxElroDex.logUserClickData(TAG) { "onServerNotify TypeImageCos binaryStr($binaryStr)" }
            warn("onServerNotify TypeImageCos, binaryStr:${binaryStr.isEmpty()}")
            currentNotifyClipboard = ClipboardNotice(type = 1, path = binaryStr, timestamp = ServerClock.currentTimeMillis())
            ClipBoardItem(1, "[图片]", binaryStr, 1).apply {
                copyTime = clipboardMsg.version
                startTime = clipboardMsg.type.toLong()
                endTime = startTimestamp
            }
        }
        5 -> { // image, original
            fatal("onServerNotify receive image ori by cgi!!!")
            return
        }
        else -> null
    } ?: return

    // The notice is read back from the shared field set above; if it is null, nothing is
    // dispatched.
    val currentNotifyItem = currentNotifyClipboard ?: run {
        verbose("onServerNotify currentNotifyClipboard is null")
        return
    }
    // Passed with source 1, whereas the local clipboard collector passes 0.
    dispatchClipChanges(listOf(clipBoardItem), expireTimestamp, 1)

    // Only text notices are written to the system clipboard, and only after dispatch; images stay
    // as paths.
    if (currentNotifyItem.type == 0) {
        currentNotifyItem.content?.let { ClipboardUtil.setTextToClipboard(it) }
    }
}
