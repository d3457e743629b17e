/*
 * Passes each change from MatrixBoot's foreground flow to the battery plugin and to tracing, and
 * skips values that equal the current state.
 */
package com.tencent.wetype

import app.log.AppContext2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun collectForegroundFlow(mode: MatrixMode) {
    MatrixBoot.innerIsAppForegroundFlow.collectLatest { isForeground ->
        if (MatrixBoot.isAppForeground == isForeground) {
            MatrixBoot.isAppForeground = isForeground
            return@collectLatest
        }
        // The two-second wait before going to background is cancelled by collectLatest if a newer
        // value arrives, so a brief trip to the background is ignored.
        if (isForeground.not() && AppContext2.isDebug().not()) {
            delay(2000L)
        }
        MatrixBoot.batteryCanaryPlugin?.onForeground(isForeground)
        MatrixBoot.toggleBatteryTracing(isForeground, mode)
        MatrixBoot.isAppForeground = isForeground
    }
}
