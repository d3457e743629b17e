/*
 * Keeps one shared download-progress state: start() stores progress, total and key and starts a
 * one-second repeating timer on the main looper, while reset() clears all three and stops the
 * timer.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.Looper
import app.log.RepeatingTimer

object DictDownloadProgress {
    var progress: Int = 0
        private set
    var total: Int = 0
        private set
    var dictKey: String = ""
        private set

    // Ticks every second, moving the progress forward and keeping it within 1..90
    private val progressTimer = RepeatingTimer(Looper.getMainLooper(), {
        // From 0 the first tick gives 1; at 90 the next value, 91, is clamped back to 90.
        progress = (progress + 1).coerceAtLeast(1).coerceAtMost(90)
        true
    }, true)

    fun isTimerRunning() = !progressTimer.isStopped()

    fun reset() {
        progress = 0
        total = 0
        dictKey = ""
        progressTimer.stop()
    }

    fun start(progress: Int, total: Int, downloadingDictMMKVKey: String) {
        this.progress = progress
        this.total = total
        this.dictKey = downloadingDictMMKVKey
        progressTimer.start(1000)
    }
}
