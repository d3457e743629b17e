// Stand-in for KOOM's Java heap OOM monitor (not served by Maven Central). The loop only tracks
// whether it runs; dumpAndAnalysis, once while in the foreground, writes this JVM's heap (its live
// objects, through HotSpotDiagnosticMXBean) as a .hprof file into KOOM's analysis folder
// (memory/hprof-aly under the root the common config names for "oom"); no analyser runs on it.
package com.kwai.koom.javaoom.monitor

import com.kwai.koom.base.MonitorManager
import com.kwai.koom.base.isForeground
import com.sun.management.HotSpotDiagnosticMXBean
import java.io.File
import java.lang.management.ManagementFactory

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
        val dir = File(MonitorManager.commonConfig.rootFileInvoker("oom"), "memory/hprof-aly")
        dir.mkdirs()
        val hprof = File(dir, "${System.currentTimeMillis()}.hprof")
        ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean::class.java).dumpHeap(hprof.absolutePath, true)
        MonitorManager.logInfo(TAG, "heap dumped to ${hprof.path}, ${hprof.length()} bytes")
    }
}
