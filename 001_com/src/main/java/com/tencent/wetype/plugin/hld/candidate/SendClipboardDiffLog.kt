/*
 * Builds a log line for sending text. It includes the server time difference from the notice
 * timestamp, the source scene, whether the text equals the notice content, and ifSend. Because
 * ifSend is a shared Ref, the value logged is the one it holds at invocation.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.mm.model.ServerClock
import app.log.StringUtils
import kotlin.jvm.internal.Ref

internal class SendClipboardDiffLog(
    val notifyClipboard: ClipboardNotice,
    val fromScene: Int,
    val text: CharSequence,
    val ifSend: Ref.BooleanRef
) : Function0<String> {
    override fun invoke(): String {
        return "sendClipboardToGroup " +
                "diffTime:" +
                "${ServerClock.diffTime(notifyClipboard.timestamp)}, " +
                "fromScene:$fromScene，" +
                "equal:${StringUtils.isEqual(text.toString(), notifyClipboard.content)}, ifSend:${ifSend.element}"
    }
}
