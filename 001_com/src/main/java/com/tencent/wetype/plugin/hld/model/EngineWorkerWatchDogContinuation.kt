/*
 * Waits 20 seconds, then logs the elapsed realtime since the given start. If that exceeds 20000,
 * it reports a worker-stuck event.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.SystemClock
import app.beltalio.ExceptionType
import app.log.Logger2
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import kotlinx.coroutines.delay

/**
 * WxEngineMgr.startEngineWorkerWatchDog（协程内过了一段时间后再执行）。
 */
internal suspend fun runEngineWorkerWatchDog(engineWorkerWatchDogStartTime: Long) {
    delay(20000L)
    // The start time must come from SystemClock.elapsedRealtime; a value from any other clock
    // makes the difference meaningless.
    val diffTime = SystemClock.elapsedRealtime() - engineWorkerWatchDogStartTime
    Logger2.info(
        WxEngineMgr.TAG,
        "startEngineWorkerWatchDog diffTime:$diffTime"
    )
    if (diffTime > 20000) {
        ImeLogReporter.reportTypeEvent(ExceptionType.exception_engine_worker_stuck, diffTime)
    }
}
