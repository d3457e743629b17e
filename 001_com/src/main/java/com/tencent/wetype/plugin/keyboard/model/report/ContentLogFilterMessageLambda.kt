/*
 * Builds a filter debug line with the timestamp, log id and ratio limit, computed only when invoke
 * runs.
 */
package com.tencent.wetype.plugin.keyboard.model.report

class ContentLogFilterMessageLambda (private val timeStamp: Long, private val logId: String, private val ratio: Float) : Function0<String> {

    override fun invoke(): String {
        return "ifReportFilterForContentLog: timeStamp=${timeStamp}, $logId, limit:${ratio}"
    }
}
