// Stand-in for KOOM's Java heap OOM monitor (not served by Maven Central). The stand-in has no
// heap dumper or analyser: the loop only tracks whether it runs, and dumpAndAnalysis records at
// most one dump request while in the foreground and writes no file.
package com.kwai.koom.javaoom.monitor

import com.kwai.koom.base.MonitorManager
import com.kwai.koom.base.isForeground

object OOMMonitor {
    private const val TAG = "OOMMonitor"

    @Volatile
    private var mHasDumped = false

    @Volatile
    private var looping = false

    /** Runs only once its config is added and the Android version is supported. */
    fun startLoop(delayMillis: Long = 0L) {
        val config = MonitorManager.configOf(OOMMonitorConfig::class.java)
        if (config == null || !MonitorManager.isSdkSupported()) {
            MonitorManager.logError(TAG, "loop not started: no config or unsupported Android version")
            return
        }
        looping = true
        MonitorManager.logInfo(TAG, "loop on after ${delayMillis}ms, analysis ${config.enableHprofDumpAnalysis}; no heap dumper in this build")
    }

    fun stopLoop() {
        looping = false
    }

    private fun dumpAndAnalysis() {
        if (mHasDumped || !isForeground) {
            return
        }
        mHasDumped = true
        MonitorManager.logError(TAG, "dump requested; no heap dumper in this build")
    }
}
