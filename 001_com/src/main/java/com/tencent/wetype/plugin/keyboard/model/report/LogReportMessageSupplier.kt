/*
 * Lazily builds the debug text "logReport logId:<id>, logContent:<content>" only when the logger
 * asks for it.
 */
package com.tencent.wetype.plugin.keyboard.model.report


internal class LogReportMessageSupplier(
    private val logId: String,
    private val content: String
) : Function0<String> {

    override fun invoke(): String {
        return "logReport logId:$logId, logContent:$content"
    }
}
