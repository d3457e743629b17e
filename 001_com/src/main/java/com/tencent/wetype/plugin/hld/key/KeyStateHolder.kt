package com.tencent.wetype.plugin.hld.key

import android.os.SystemClock

/**
 * The last key event sent to the engine: its touch type and when it happened (elapsedRealtime).
 */
object KeyStateHolder {
    @Volatile
    private var lastKeyCode = 0

    @Volatile
    private var lastKeyTime = 0L

    @JvmStatic
    fun lastKeyPress(): Pair<Int, Long> = Pair(lastKeyCode, lastKeyTime)

    @JvmStatic
    fun onKeyPressed(type: Int) {
        lastKeyCode = type
        lastKeyTime = SystemClock.elapsedRealtime()
    }

    /** A null time clears the record, so the next press counts as the first. */
    @JvmStatic
    fun setLastKeyTime(time: Long?) {
        lastKeyTime = time ?: 0L
        if (time == null) {
            lastKeyCode = 0
        }
    }
}
