/*
 * When invoked, writes a debug log of the log id and message, then sends the preview text
 * collected from the Lazy under that log id via ImeLogReporter.sendProto.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.google.protobuf.MessageLite
import com.tencent.wetype.plugin.hld.utils.WxElroDex

internal class RealReportCallback(
    private val logId: String,
    private val message: MessageLite,
    private val previewText: Lazy<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        WxElroDex.logDebugLong(
            "WxIme.ImeLogReporter",
            RealReportLogMessage(logId, message)
        )
        ImeLogReporter.sendProto(logId, ImeLogReporter.collectText(previewText), null)
    }


}
