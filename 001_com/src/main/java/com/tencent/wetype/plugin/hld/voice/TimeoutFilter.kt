/*
 * Predicate that is true for records with a zero count or with an elapsed-realtime age over
 * duration milliseconds.
 */
package com.tencent.wetype.plugin.hld.voice

import android.os.SystemClock

class TimeoutFilter(private val duration: Long) : (RequestRecord) -> Boolean {
    override fun invoke(it: RequestRecord) = it.count == 0 || SystemClock.elapsedRealtime() - it.timestamp > duration
}
