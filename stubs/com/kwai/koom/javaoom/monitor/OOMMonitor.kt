// Stand-in for KOOM's Java heap OOM monitor (not served by Maven Central). The stand-in has no
// heap dumper or analyser: the loop only tracks whether it runs, and dumpAndAnalysis records at
// most one dump request while in the foreground and writes no file.
package com.kwai.koom.javaoom.monitor

import android.util.Log
import com.kwai.koom.base.isForeground

object OOMMonitor {
    @Volatile
    private var mHasDumped = false

    @Volatile
    private var looping = false

    fun startLoop(delayMillis: Long = 0L) {
        looping = true
        Log.i("OOMMonitor", "loop on after ${delayMillis}ms; no heap dumper in this build")
    }

    fun stopLoop() {
        looping = false
    }

    private fun dumpAndAnalysis() {
        if (mHasDumped || !isForeground) {
            return
        }
        mHasDumped = true
        Log.w("OOMMonitor", "dump requested; no heap dumper in this build")
    }
}
