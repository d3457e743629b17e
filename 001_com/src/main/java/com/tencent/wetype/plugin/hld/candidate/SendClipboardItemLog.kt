/*
 * Builds a log line for sending an image. It includes the server time difference from the notice
 * timestamp, the source scene, whether the two files have equal length, and ifSend. Because ifSend
 * is a shared Ref, the value logged is the one it holds at invocation.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.mm.model.ServerClock
import files.FileUtils
import kotlin.jvm.internal.Ref

internal class SendClipboardItemLog(
    val notifyClipboard: ClipboardNotice,
    val fromScene: Int,
    val item: ClipBoardItem,
    val ifSend: Ref.BooleanRef
) : Function0<String> {
    override fun invoke(): String {
        return "sendClipboardToGroup " +
                "diffTime:" +
                "${ServerClock.diffTime(notifyClipboard.timestamp)}, " +
                "fromScene:$fromScene，" +
                "equal:${FileUtils.fileLength(item.path) == FileUtils.fileLength(notifyClipboard.path)}, ifSend:${ifSend.element}"
    }
}
