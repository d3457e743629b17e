/*
 * Restarts whichever battery composite is active: it finishes the composite, passes it to
 * handleBatteryTracingResult and starts a fresh one in the same foreground state. The background
 * one is checked first, and only that path restarts its periodic job.
 */
package com.tencent.wetype

import app.log.Logger2

internal fun MatrixBoot.ReMonitorCompositeCoroutine(mode: MatrixMode) {
    // These two values feed only the log line below.
    val isForeground = innerIsAppForegroundFlow.value
    val screenOn = isScreenOn
    Logger2.o("Matrix.MatrixBoot", "reMonitorCompositeJob, isForeground:${isForeground} screenOn:$screenOn")

    if (bgComposite != null) {
        bgComposite?.finish()
        handleBatteryTracingResult(bgComposite, true, mode)
        bgComposite = startMonitor(false, mode)
        reStartBgCompositeJob(mode)
    } else if (fgComposite != null) {
        fgComposite?.finish()
        handleBatteryTracingResult(fgComposite, false, mode)
        fgComposite = startMonitor(true, mode)
    }
}
