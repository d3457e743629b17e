package tracker

import android.os.SystemClock
import app.log.Logger2

/** Times a dictionary reload of the engine, from start to end, into the log. */
object DictReloadTracker {
    private const val TAG = "WxIme.DictReloadTracker"

    @Volatile
    private var startMs = 0L

    fun onReloadStart() {
        startMs = SystemClock.elapsedRealtime()
    }

    fun onReloadEnd() {
        Logger2.i(TAG, "dict reload cost ${SystemClock.elapsedRealtime() - startMs} ms")
    }
}
