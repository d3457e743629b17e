package com.tencent.wetype.plugin.keyboard.model.report

import android.os.SystemClock
import app.log.Logger2

/**
 * Start-up timings of this process, each noted by the step that ends it: the Application set-up,
 * the keyboard service's creation, the dictionary load, the first session, the first start of
 * input and the keyboard view's build. Once the keyboard view has started, the first candidate update closes the set, which is
 * then logged once per process.
 */
object ProcessStartReport {
    private const val TAG = "WxIme.ProcessStartReport"

    private var appStartTime = 0L
    private var initializeTime = 0L
    private var processStartTime = 0L
    private var dictGetTime = 0L
    private var createSessionTime = -1L
    private var sessionType = 0
    private var firstKbTime = -1L
    private var keyboardInitTime = -1L

    @Volatile
    private var enabled = false

    @Volatile
    private var reported = false

    /** The Application's set-up, wall clock. */
    fun reportDuration(start: Long, end: Long) {
        appStartTime = start
        initializeTime = end - start
    }

    /** The keyboard service's onCreate, elapsed realtime. */
    fun reportProcessTimes(start: Long, end: Long) {
        processStartTime = end - start
    }

    /** The dictionary bundle load, wall clock. */
    fun reportInputCost(start: Long, end: Long) {
        dictGetTime = end - start
    }

    /** Only the first session's creation counts. */
    fun reportClickTime(cost: Long, keyboardType: Int) {
        if (createSessionTime >= 0) return
        createSessionTime = cost
        sessionType = keyboardType
    }

    /** Only the first onStartInput counts. */
    fun reportInputTiming(start: Long, end: Long) {
        if (firstKbTime < 0) firstKbTime = end - start
    }

    /** The user's keyboard view built, elapsed realtime; only the first build counts. */
    fun reportKeyboardInit(start: Long, end: Long) {
        if (keyboardInitTime < 0) keyboardInitTime = end - start
    }

    fun setReportEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** startTime is when the engine's update began, elapsed realtime. */
    fun onCandidateUpdate(userActionTimestamp: Long, startTime: Long) {
        if (!enabled || reported) return
        reported = true
        val firstCandidateCost = SystemClock.elapsedRealtime() - startTime
        val totalTime = if (appStartTime > 0) System.currentTimeMillis() - appStartTime else 0L
        Logger2.i(
            TAG,
            "process start: initialize:$initializeTime, service:$processStartTime, dict:$dictGetTime, " +
                "session:$createSessionTime type:$sessionType, firstInput:$firstKbTime, keyboard:$keyboardInitTime, " +
                "firstCandidates:$firstCandidateCost (action $userActionTimestamp), total:$totalTime"
        )
    }
}
