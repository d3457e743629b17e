package com.tencent.wetype.plugin.hld.utils

import android.os.SystemClock

/**
 * A point in time on the monotonic clock, taken when the timer is made. The cost of a step is
 * `ElapsedTimer().since(start)`: the milliseconds from [start] to this timer.
 */
class ElapsedTimer {
    val startMs: Long = SystemClock.elapsedRealtime()

    fun since(start: ElapsedTimer): Long = startMs - start.startMs
    fun costSince(start: ElapsedTimer): Long = since(start)
    fun elapsedSince(start: ElapsedTimer): Long = since(start)
    fun diff(start: ElapsedTimer): Long = since(start)
    operator fun minus(start: ElapsedTimer): Long = since(start)
}
