/*
 * Builds a lazily evaluated log message from a push clipboard message's binary data.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.pb.Push

private class ReceiveNotifyMessageLogger(private val pushClipboardMsg: Push.PushClipboardMsg?) : () -> String {
    override fun invoke(): String {
        val bytes = pushClipboardMsg?.msg?.binaryData?.toByteArray()
        // A missing message or missing data makes bytes null, and string concatenation then
        // appends "null".
        return "onReceiveNotify msg:" + bytes?.let { String(it) }
    }
}
