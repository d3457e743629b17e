package com.tencent.wetype.plugin.keyboard.model.report

import android.os.SystemClock
import app.beltalio.KeyboardMetrics

/**
 * Report task for hot-start timing. Every duration is passed in except the time since start, which
 * is measured when invoked.
 */
internal class ProcessHotStartReportSuspend(
    private val createSessionTime: Long,
    private val sessionType: Int,
    private val configDictTime: Long,
    private val addCellDictTime: Long,
    private val totalTime: Long,
    private val dictGetTime: Long,
    private val firstKbTime: Long,
    private val clickCacheLen: Long,
    private val firstClickCallbackCost: Long,
    private val clickCacheTime: Long,
) : suspend (Long) -> Unit {

    override suspend fun invoke(curTime: Long) {
        // Time since start uses the monotonic elapsed clock, so wall-clock changes do not skew it.
        // Session type is widened to Long.
        val metrics = KeyboardMetrics.newBuilder().setDetail(
            ImeLogReporter.getRequest(logId = "wt_process_hot_start", timestamp = curTime)
        )
            .setMetric2(createSessionTime)
            .setMetric3(sessionType.toLong())
            .setMetric4(configDictTime)
            .setMetric5(addCellDictTime)
            .setMetric6(totalTime)
            .setMetric7(dictGetTime)
            .setMetric8(firstKbTime)
            .setMetric9(clickCacheLen)
            .setMetric10(firstClickCallbackCost)
            .setMetric11(SystemClock.elapsedRealtime() - ImeLogReporter.startElapsedTime())
            .setMetric12(clickCacheTime)
        ImeLogReporter.sendReport(reportId = "wt_process_hot_start", message = metrics)
    }

}
