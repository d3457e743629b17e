package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.AppInfo

internal class ReportContentByAppHintAction(
    private val logId: String,
    private val packageName: String,
    private val hint: String,
    private val action: Int,
) : suspend (Long) -> Unit {
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        // The numeric action is sent as its decimal string. The cost time is always reported as 0
        // here.
        val builder = AppInfo.newBuilder()
            .setSettings(reporter.getRequest(logId, timestamp = createdTimeMs))
            .setPackageName(packageName)
            .setExtra(hint)
            .setAppName(action.toString())
            .setAccessTime(0L)
        // logId serves as both the header id and the event sent.
        reporter.sendReport(logId, builder)
    }
}
