/*
 * Reports an app's package name and input hint together with an action code, under a
 * caller-supplied log id.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.ContentByAppHintReport

internal class ReportContentByAppHintAction(
    private val logId: String,
    private val packageName: String,
    private val hint: String,
    private val action: Int,
) : suspend (Long) -> Unit {
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        // The Int action is sent as its decimal string, so 3 becomes "3", and cost time is always
        // sent as 0.
        val builder = ContentByAppHintReport.newBuilder()
            .setStatPacket(reporter.buildStatPacket(logId, createdTimeMs = createdTimeMs))
            .setPackageName(packageName)
            .setHint(hint)
            .setAction(action.toString())
            .setCostTime(0L)
        reporter.sendReport(logId, builder)
    }
}
