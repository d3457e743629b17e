/*
 * Given the processed content, logs it lazily at debug level, then writes the original content to
 * ImeLogReporter's debug log under the same logId.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlin.jvm.functions.Function1

internal class LogReportConsumer(
    private val logId: String,
    private val oriContent: String
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        WxElroDex.logDebug("WxIme.ImeLogReporter", LogReportMessageSupplier(logId, it))
        ImeLogReporter.writeDebugLog(logId, oriContent)
    }
}
