/*
 * Runs the memory monitor loop under a time limit. It logs and swallows any Throwable, including
 * withTimeout's timeout exception, so the caller never receives it.
 */
package com.tencent.wetype.plugin.hld.model

import android.widget.TextView
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.withTimeout
import app.log.Logger2

private suspend fun uiCycleTimeout(
    timeout: Long,
    firstTime: Long,
    launch: CompletableJob,
    interval: Long,
    debugInfo: TextView
) {
    try {
        withTimeout(timeout) {
            uiCycleMonitorLoop(firstTime, launch, interval, debugInfo)
        }
    } catch (e: Throwable) {
        Logger2.error(
            "UIThread",
            "run uiCycle timeout!! error:${e.stackTraceToString()}",
        )
    }
}
