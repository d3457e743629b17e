/*
 * Runs every registered reporter at most once per 30-minute window, measured with
 * SystemClock.elapsedRealtime, so callers can invoke runPeriodicReports often and most calls do
 * nothing.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import android.os.SystemClock

/**
 * 距上次触发超过 30 分钟时，依次调用已注册的 [PeriodicReporter]。
 */
object PeriodicReportScheduler {
    private var lastRunTime = 0L
    private val listeners: MutableList<PeriodicReporter> = mutableListOf()

    fun registerReporter(reporter: PeriodicReporter) {
        synchronized(this) {
            listeners.add(reporter)
        }
    }

    fun runPeriodicReports() {
        // The limit is 30 × 60 × 1000 = 1,800,000 ms. Because lastRunTime starts at 0, the first
        // run happens once uptime passes that limit.
        if (SystemClock.elapsedRealtime() - lastRunTime > 30 * 60 * 1000L) {
            lastRunTime = SystemClock.elapsedRealtime()
            synchronized(this) {
                listeners.forEach {
                    it.report()
                }
            }
        }
    }

    interface PeriodicReporter {
        fun report()
    }
}
