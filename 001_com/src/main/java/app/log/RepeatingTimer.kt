package app.log

import android.os.Handler
import android.os.Looper

/**
 * Calls back on the looper's thread once the interval given to start has passed. With repeat on,
 * it keeps calling back every interval while the callback returns true; it stops when the callback
 * returns false, after the one call without repeat, or on stop().
 */
class RepeatingTimer(looper: Looper, private val callback: () -> Boolean, private val repeat: Boolean) {
    private val handler = Handler(looper)
    private var interval = 0L

    @Volatile
    private var stopped = true

    private val tick = object : Runnable {
        override fun run() {
            if (stopped) return
            if (callback() && repeat) handler.postDelayed(this, interval) else stopped = true
        }
    }

    fun start(intervalMs: Long) {
        handler.removeCallbacks(tick)
        interval = intervalMs
        stopped = false
        handler.postDelayed(tick, intervalMs)
    }

    fun stop() {
        stopped = true
        handler.removeCallbacks(tick)
    }

    fun isStopped(): Boolean = stopped
}
