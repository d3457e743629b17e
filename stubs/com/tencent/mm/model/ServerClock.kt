// Stand-in for the host chat app's server clock: the device clock, moved by the offset of the last
// server time it was given.
package com.tencent.mm.model

object ServerClock {
    const val TAG = "ServerClock"

    @Volatile
    private var offset = 0L

    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + offset

    @JvmStatic fun currentTimeMillis() = now()
    @JvmStatic fun currentTime() = now()
    @JvmStatic fun currentTimestamp() = now()
    @JvmStatic fun getCurrentTime() = now()
    @JvmStatic fun getServerTime() = now()
    @JvmStatic fun getServerTimeMs() = now()
    @JvmStatic fun getSafeSyncServerTimeMs() = now()
    @JvmStatic fun getTimeMillis() = now()
    @JvmStatic fun nowMillis() = now()
    @JvmStatic fun nowInMillSeconds() = now()

    /** Milliseconds from [since] to now. */
    @JvmStatic fun elapsedSince(since: Long) = now() - since
    @JvmStatic fun diffTime(since: Long) = elapsedSince(since)
    @JvmStatic fun getTimeDiff(since: Long) = elapsedSince(since)

    /** Takes the server's time in ms; later readings follow it. */
    @JvmStatic
    fun setServerTime(serverTimeMs: Long) {
        offset = serverTimeMs - System.currentTimeMillis()
    }

    /** No server to ask here: the clock keeps the last offset it was given. */
    @JvmStatic
    fun syncTime() {
    }

    /** The signed-in account's name; there is no host account here. */
    @JvmStatic
    fun getAccountName() = ""
}
