/*
 * Sends a hot-start timing report. The constructor captures the measured phase durations and
 * counters. Invoke stamps the header with curTime, copies the values into a KeyboardMetrics
 * builder and sends it under wt_process_hot_start.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import android.os.SystemClock
import app.beltalio.KeyboardMetrics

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
        // Unlike the captured values, elapsedSinceStart is computed at invoke time as
        // SystemClock.elapsedRealtime() minus ImeLogReporter.startElapsedTime(), so any delay
        // before the suspend call runs makes it larger. For example, 12000 minus 9500 gives 2500
        // ms.
        val metrics = KeyboardMetrics.newBuilder().setRequest(
            ImeLogReporter.getRequest(logId = "wt_process_hot_start", timestamp = curTime)
        )
            .setCreateSessionTime(createSessionTime)
            .setSessionType(sessionType.toLong())
            .setConfigDictTime(configDictTime)
            .setAddCellDictTime(addCellDictTime)
            .setTotalTime(totalTime)
            .setDictGetTime(dictGetTime)
            .setFirstKbTime(firstKbTime)
            .setClickCacheLen(clickCacheLen)
            .setFirstClickCallbackCost(firstClickCallbackCost)
            .setElapsedSinceStart(SystemClock.elapsedRealtime() - ImeLogReporter.startElapsedTime())
            .setClickCacheTime(clickCacheTime)
        ImeLogReporter.sendReport(reportId = "wt_process_hot_start", message = metrics)
    }

}
