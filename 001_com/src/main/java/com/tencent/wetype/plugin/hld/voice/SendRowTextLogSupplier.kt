package com.tencent.wetype.plugin.hld.voice

/**
 * Log message with the raw text of a send.
 */
internal class SendRowTextLogSupplier(private val text: String) : Function0<String> {
    /**
     * Built only when the log line is produced.
     */
    override fun invoke(): String {
        return "onSend handleSendForReport rowText = $text"
    }
}
