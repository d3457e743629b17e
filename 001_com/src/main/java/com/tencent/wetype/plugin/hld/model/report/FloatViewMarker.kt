/*
 * Collects timing figures for the keyboard's process start, input and first key click into one
 * shared ReportHolder and sends them to ImeLogReporter. Each public report method posts a task to
 * ThreadPoolManager.DEFAULT_EXECUTOR that writes a few fields of stats.sessionStats or
 * stats.commitStats. Callers therefore never block, and the fields fill in whenever those tasks
 * run. startFirstClickCallbackCost is the trigger: once ImeClickReporter has a record for the
 * click, it posts updateFirstClickCost, which computes the final cost and sends the collected
 * fields in one report. Any field not yet written when that report runs is sent with whatever
 * value it holds.
 */
package com.tencent.wetype.plugin.hld.model.report

import android.os.SystemClock
import app.thread.ThreadPoolManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.ReportHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object FloatViewMarker {
    /**
     * sessionStats is written by the process and input timing calls and commitStats by the click
     * calls; both report methods read from the two groups together.
     */
    private val stats = ReportHolder()

    /**
     * Chooses which report updateFirstClickCost sends: reportClickCosts the first time,
     * reportStartCosts on any later call.
     */
    var firstClickPending = true
    /**
     * While false, startFirstClickCallbackCost does nothing; it is cleared as soon as a click
     * record is found.
     */
    var reportEnabled = true

    /**
     * The span end - start goes to setLastTime, so 200 and 350 store 150, and the session is
     * flagged ready.
     */
    private fun markProcessTimes(start: Long, end: Long) {
        stats.sessionStats.setEndTime(start)
        stats.sessionStats.setTotalMs(end)
        stats.sessionStats.setLastTime(end - start)
        stats.sessionStats.setReady(true)
    }

    /**
     * costMs = end - start, so 100 and 160 give 60; both reports send this value as the session
     * cost.
     */
    private fun markInputTimes(start: Long, end: Long) {
        stats.sessionStats.setInputCount(start)
        stats.sessionStats.setCommitCount(end)
        stats.sessionStats.costMs = end - start
        stats.sessionStats.setPaused(true)
    }

    /**
     * Stores end - start as the wait and the code as the retry count, then clears the ready and
     * paused flags that markProcessTimes and markInputTimes set.
     */
    private fun markProcessEndTimes(start: Long, end: Long, code: Int) {
        stats.sessionStats.setCandidateCount(start)
        stats.sessionStats.setBufferMs(end)
        stats.sessionStats.setWaitMs(end - start)
        stats.sessionStats.setRetryCount(code)
        stats.sessionStats.setReady(false)
        stats.sessionStats.setPaused(false)
    }

    private fun recordElapsed(end: Long, start: Long) {
        stats.commitStats.commitMs = end - start
    }

    /**
     * The stored session start time is subtracted from commitStats.lastTime in both reports.
     */
    private fun addStartCost(timestamp: Long, diff: Long) {
        stats.sessionStats.startTime = timestamp - diff
    }

    /**
     * The result, timestamp - diff, is sent by both reports as the buffer end value.
     */
    private fun addInputCost(timestamp: Long, diff: Long) {
        stats.commitStats.bufferEndMs = timestamp - diff
    }

    private fun recordClickStart(timestamp: Long, source: Int) {
        // While commitStats.ready is true, new click data is ignored, so the values already held
        // are the ones reported.
        if (stats.commitStats.ready) return
        stats.commitStats.startTime = timestamp
        stats.commitStats.endTime = source.toLong()
    }

    private fun recordClickCache(
        clickStart: Long,
        clickEnd: Long,
        clickedKeyCost: Long,
        clickKeyCallbackCost: Long,
        elapsedTime: Long,
        clickCacheData: Pair<Int, Long>
    ) {
        if (stats.commitStats.ready) return
        stats.commitStats.inputCount = clickStart
        stats.commitStats.candidateCount = clickEnd
        stats.commitStats.waitMs = clickedKeyCost
        stats.commitStats.totalMs = clickKeyCallbackCost
        stats.commitStats.lastTime = elapsedTime
        stats.commitStats.retryCount = clickCacheData.first
        stats.commitStats.bufferMs = clickCacheData.second
    }

    /**
     * The cost is the creation timestamp minus the click's process timestamp, so 900 and 650 give
     * 250.
     */
    private fun updateFirstClickCost(timestamp: Long, record: ImeClickReporter.ClickKeyRecord) {
        stats.commitStats.costMs = timestamp - record.processTimeStamp
        if (firstClickPending) {
            firstClickPending = false
            reportClickCosts()
        } else {
            reportStartCosts()
        }
    }

    private fun reportStartCosts() {
        // The process time sent is the cache call's elapsed time minus the start cost stored by addStartCost.
        ImeLogReporter.reportNumericStats(
            stats.commitStats.startTime,
            stats.commitStats.endTime,
            stats.commitStats.inputCount,
            stats.commitStats.candidateCount,
            stats.commitStats.lastTime - stats.sessionStats.startTime,
            stats.commitStats.bufferEndMs,
            stats.sessionStats.costMs,
            stats.commitStats.retryCount.toLong(),
            stats.commitStats.costMs,
            stats.commitStats.bufferMs
        )
    }

    /**
     * Unlike reportStartCosts, this also sends commitMs, waitMs and totalMs; with lastTime 5000
     * and session start 1200, the process time sent is 3800.
     */
    private fun reportClickCosts() {
        ImeLogReporter.reportPerformanceStats(
            stats.commitStats.commitMs,
            stats.commitStats.startTime,
            stats.commitStats.endTime,
            stats.commitStats.inputCount,
            stats.commitStats.candidateCount,
            stats.commitStats.waitMs,
            stats.commitStats.lastTime - stats.sessionStats.startTime,
            stats.commitStats.totalMs,
            stats.commitStats.bufferEndMs,
            stats.sessionStats.costMs,
            stats.commitStats.retryCount.toLong(),
            stats.commitStats.costMs,
            stats.commitStats.bufferMs
        )
    }

    /**
     * The record lookup runs on Dispatchers.Default. Only a found record disables further calls
     * and posts the cost update, so a missing record leaves reportEnabled true for a later call.
     */
    fun startFirstClickCallbackCost(timestamp: Long, createTimestamp: Long) {
        if (!reportEnabled) return
        ViewScopes.getScope().async(Dispatchers.Default) {
            val record = ImeClickReporter.getClickRecord(timestamp)
            if (record != null) {
                reportEnabled = false
                // The update runs on the executor like every other write to stats, rather than on
                // the coroutine's thread.
                ThreadPoolManager.DEFAULT_EXECUTOR.post({
                    updateFirstClickCost(
                        createTimestamp,
                        record
                    )
                }, "WxIme.ProcessStartReport")
            }
        }
    }

    fun reportStartCost(now: Long, startCost: Long) {
        // Like each report method below, this only posts the write, so stats changes later, when
        // the task runs, not when this returns.
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            addStartCost(startCost, now)
        }, "WxIme.ProcessStartReport")
    }

    fun reportInputCost(now: Long, inputCost: Long) {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            addInputCost(inputCost, now)
        }, "WxIme.ProcessStartReport")
    }

    fun reportProcessTimes(processStart: Long, processEnd: Long) {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            markProcessTimes(
                processStart,
                processEnd
            )
        }, "WxIme.ProcessStartReport")
    }

    fun reportInputTiming(inputStart: Long, inputEnd: Long) {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            markInputTimes(
                inputStart,
                inputEnd
            )
        }, "WxIme.ProcessStartReport")
    }

    fun reportProcessStartTiming(processEndStart: Long, processEndEnd: Long, processEndCode: Int) {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            markProcessEndTimes(
                processEndStart,
                processEndEnd,
                processEndCode
            )
        }, "WxIme.ProcessStartReport")
    }

    /**
     * The duration end - start lands in commitStats.commitMs, which only reportClickCosts sends.
     */
    fun reportDuration(start: Long, end: Long) {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            recordElapsed(
                end,
                start
            )
        }, "WxIme.ProcessStartReport")
    }

    fun reportClickTime(timestamp: Long, clickSource: Int) {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            recordClickStart(
                timestamp,
                clickSource
            )
        }, "WxIme.ProcessStartReport")
    }

    fun reportClickCache(
        clickStart: Long,
        clickEnd: Long,
        clickedKeyCost: Long,
        clickKeyCallbackCost: Long,
        clickCacheData: Pair<Int, Long>
    ) {
        // Read on the caller's thread before posting, so lastTime marks this call rather than when
        // the queued task runs.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            recordClickCache(
                clickStart,
                clickEnd,
                clickedKeyCost,
                clickKeyCallbackCost,
                elapsedRealtime,
                clickCacheData
            )
        }, "WxIme.ProcessStartReport")
    }
}
