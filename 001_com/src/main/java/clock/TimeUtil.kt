package clock

import android.os.SystemClock

/** A monotonic clock in milliseconds, in the Int that the voice sessions keep as their state. */
object TimeUtil {
    fun now(): Int = SystemClock.elapsedRealtime().toInt()
}
