/*
 * After a two-second delay, measures how long the engine has been stuck since the given start
 * time. Lags of 200 or more are reported as stuck events. The IME process is killed when the
 * engine is not ready and the lag exceeds 2000.
 */
package com.tencent.wetype.plugin.hld.model

import app.beltalio.ExceptionType
import app.log.Logger2
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * WxEngineMgr.startEngineWatchDog（协程内过了一段时间后再执行）。
 */
internal suspend fun runEngineWatchDog(engineWorkerWatchDogStartTime: Long, extra: String) {
    try {
        delay(2000L)
    } catch (e: Exception) {
        // A cancelled delay still falls through to the checks below; only other exceptions end the
        // watchdog early.
        if (e !is CancellationException) return
    }
    val diffTime = ServerClock.now() - engineWorkerWatchDogStartTime
    // For example, a start of 1000 and a now of 3100 give a diffTime of 2100, which passes this
    // threshold.
    if (diffTime < 200) return

    ImeLogReporter.reportTypeEvent(ExceptionType.exception_stuck, diffTime, extra)
    val isAlive = EngineFacade.isReady()
    Logger2.info(
        WxEngineMgr.TAG,
        "startEngineWatchDog is_alive:$isAlive, diffTime:$diffTime"
    )
    // The process is killed only when the engine is not ready and the lag is over 2000, and only
    // after a further one-second pause.
    if (!isAlive && diffTime > 2000) {
        delay(1000L)
        WxElroDex.killImeProcess2()
    }
}
