// Stand-in for KOOM's native leak monitor (not served by Maven Central): its settings and the
// listener told of leaks.
package com.kwai.koom.nativeoom.leakmonitor

import com.kwai.koom.base.MonitorConfig

class LeakMonitorConfig private constructor(
    val loopInterval: Long,
    /** Smallest allocation, in bytes, that is tracked. */
    val monitorThreshold: Int,
    val nativeHeapAllocatedThreshold: Int,
    val selectedSoList: Array<String>,
    val ignoredSoList: Array<String>,
    val enableLocalSymbolic: Boolean,
    val leakListener: LeakListener?,
) : MonitorConfig() {
    class Builder {
        private var loopInterval = 0L
        private var monitorThreshold = 0
        private var nativeHeapAllocatedThreshold = 0
        private var selectedSoList = emptyArray<String>()
        private var ignoredSoList = emptyArray<String>()
        private var enableLocalSymbolic = false
        private var leakListener: LeakListener? = null

        fun setLoopInterval(millis: Long) = apply { loopInterval = millis }

        fun setMonitorThreshold(bytes: Int) = apply { monitorThreshold = bytes }

        fun setNativeHeapAllocatedThreshold(bytes: Int) = apply { nativeHeapAllocatedThreshold = bytes }

        fun setSelectedSoList(libraries: Array<String>) = apply { selectedSoList = libraries }

        fun setIgnoredSoList(libraries: Array<String>) = apply { ignoredSoList = libraries }

        fun setEnableLocalSymbolic(enable: Boolean) = apply { enableLocalSymbolic = enable }

        fun setLeakListener(listener: LeakListener) = apply { leakListener = listener }

        fun build() = LeakMonitorConfig(
            loopInterval, monitorThreshold, nativeHeapAllocatedThreshold,
            selectedSoList, ignoredSoList, enableLocalSymbolic, leakListener
        )
    }
}

interface LeakListener {
    fun onLeak(leaks: Collection<LeakRecord>)
}
