package com.tencent.wetype

import app.log.Logger2

fun MatrixBoot.toggleBatteryTracing(isForeground: Boolean, mode: MatrixMode) {
    Logger2.info("Matrix.MatrixBoot", "toggleBatteryTracing, isForeground:" + isForeground)
    // The background job is cancelled on every switch, so at most one runs. Only the background
    // branch starts a new one.
    bgCompositeJob?.cancel()
    bgCompositeJob = null
    if (isForeground) {
        // enter foreground: finish bg monitor, start fg monitor
        bgComposite?.finish()
        // Runs after finish() and before the field is cleared, so it gets the finished monitor, or
        // null if none was running.
        handleBatteryTracingResult(bgComposite, isForeground, mode)
        bgComposite = null
        fgComposite = startMonitor(true, mode)
    } else {
        // enter background: finish fg monitor, start bg monitor
        fgComposite?.finish()
        handleBatteryTracingResult(fgComposite, isForeground, mode)
        fgComposite = null
        bgComposite = startMonitor(false, mode)
        reStartBgCompositeJob(mode = mode)
    }
}
