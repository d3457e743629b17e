package com.tencent.wetype.plugin.hld.voice

/**
 * Log message with the refined text of a send.
 */
internal class SendRefinementLogSupplier(private val text: String) : Function0<String> {
    /**
     * Built only when the log line is produced.
     */
    override fun invoke(): String {
        return "onSend handleSendForReport refinementText = $text"
    }
}
