/*
 * When invoked, returns a log message containing the full clipboard text.
 */
package com.tencent.wetype.plugin.hld.candidate

internal class SendClipboardMsgLog(val text: CharSequence) : Function0<String> {
    override fun invoke(): String {
        return "sendClipboardToGroup msg:$text"
    }
}
