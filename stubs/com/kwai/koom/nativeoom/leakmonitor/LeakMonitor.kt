// Stand-in for KOOM's native leak monitor (not served by Maven Central). The stand-in has no
// native allocation tracker, so a check finds no leak.
package com.kwai.koom.nativeoom.leakmonitor

import com.kwai.koom.base.MonitorManager

object LeakMonitor {
    private const val TAG = "LeakMonitor"

    @Volatile
    private var started = false

    fun start() {
        started = MonitorManager.configOf(LeakMonitorConfig::class.java) != null
    }

    fun checkLeaks() {
        val libraries = MonitorManager.configOf(LeakMonitorConfig::class.java)?.selectedSoList?.joinToString().orEmpty()
        MonitorManager.logInfo(TAG, "check (started=$started, libraries=$libraries): no native tracker in this build, no leak found")
    }
}
