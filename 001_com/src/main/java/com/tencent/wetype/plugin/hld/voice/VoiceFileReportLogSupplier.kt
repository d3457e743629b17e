/*
 * Supplies, on demand, a log line naming the row text of a voice file-report send.
 */
package com.tencent.wetype.plugin.hld.voice

internal class VoiceFileReportLogSupplier(private val rowText: String) : () -> String {
    override fun invoke(): String {
        return "onSend handleSendForVoiceFileReport rowText = $rowText"
    }
}
