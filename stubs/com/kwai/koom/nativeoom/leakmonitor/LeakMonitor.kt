// Stand-in for KOOM's native leak monitor (not served by Maven Central). The stand-in has no
// native allocation tracker, so a check finds no leak.
package com.kwai.koom.nativeoom.leakmonitor

import android.util.Log

object LeakMonitor {
    @Volatile
    private var started = false

    fun start() {
        started = true
    }

    fun checkLeaks() {
        Log.i("LeakMonitor", "check (started=$started): no native tracker in this build, no leak found")
    }
}
