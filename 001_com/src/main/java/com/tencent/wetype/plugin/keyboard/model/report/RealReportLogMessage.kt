/*
 * Produces a debug line with the log id and the message's string form, built only when invoked.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.google.protobuf.MessageLite

internal class RealReportLogMessage(
    private val logId: String,
    private val message: MessageLite
) : Function0<String> {
    override fun invoke(): String {
        return "realReport logId:$logId, logContent:$message, end!"
    }

}
