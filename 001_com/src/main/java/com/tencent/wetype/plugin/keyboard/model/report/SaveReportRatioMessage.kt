/*
 * Produces a log line, for example id a with ratio 50 gives "saveReportRatioById a 50".
 */
package com.tencent.wetype.plugin.keyboard.model.report

internal class SaveReportRatioMessage(
    private val logId: String,
    private val ratio: Int
) : Function0<String> {
    override fun invoke(): String {
        return "saveReportRatioById $logId $ratio"
    }

}
