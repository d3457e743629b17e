package com.tencent.wetype.plugin.hld.model.report

import android.os.SystemClock
import app.thread.ThreadPoolManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * All stats writes are posted to ThreadPoolManager.DEFAULT_EXECUTOR, so callers return at once and
 * the shared stats object is touched off the calling thread.
 */
object FloatViewMarker {
    private val stats = ShowStatus()

    var firstClickPending = true
    var reportEnabled = true

    private fun markProcessTimes(start: Long, end: Long) {
        stats.sessionStats.processStart = start
        stats.sessionStats.processEnd = end
        stats.sessionStats.processDuration = end - start
        stats.sessionStats.processValid = true
    }

    private fun markInputTimes(start: Long, end: Long) {
        stats.sessionStats.inputStart = start
        stats.sessionStats.inputEnd = end
        stats.sessionStats.inputDuration = end - start
        stats.sessionStats.inputValid = true
    }

    private fun markProcessEndTimes(start: Long, end: Long, code: Int) {
        stats.sessionStats.processEndStart = start
        stats.sessionStats.processEndEnd = end
        stats.sessionStats.processEndDuration = end - start
        stats.sessionStats.processEndCode = code
        // The end of a process clears the valid flags that markProcessTimes and markInputTimes
        // set, so their timings count only until the next process end.
        stats.sessionStats.processValid = false
        stats.sessionStats.inputValid = false
    }

    private fun recordElapsed(end: Long, start: Long) {
        stats.commitStats.elapsed = end - start
    }

    private fun addStartCost(timestamp: Long, diff: Long) {
        // reportStartCost calls this as (startCost, now), so the stored value is startCost - now.
        // For example, startCost 1500 and now 1000 store 500.
        stats.sessionStats.startCost = timestamp - diff
    }

    private fun addInputCost(timestamp: Long, diff: Long) {
        stats.commitStats.inputCost = timestamp - diff
    }

    private fun recordClickStart(timestamp: Long, source: Int) {
        // Once commitStats is reported, later clicks leave the stored click start and source
        // unchanged.
        if (stats.commitStats.isReported()) return
        stats.commitStats.clickStart = timestamp
        stats.commitStats.clickSource = source
    }

    private fun recordClickCache(
        clickStart: Long,
        clickEnd: Long,
        clickedKeyCost: Long,
        clickKeyCallbackCost: Long,
        elapsedTime: Long,
        clickCacheData: Pair<Int, Long>
    ) {
        // The same rule as recordClickStart: cache figures are frozen once commitStats is
        // reported.
        if (stats.commitStats.isReported()) return
        stats.commitStats.cacheStart = clickStart
        stats.commitStats.cacheEnd = clickEnd
        stats.commitStats.cacheDuration = clickedKeyCost
        stats.commitStats.cacheCost = clickKeyCallbackCost
        stats.commitStats.cacheElapsed = elapsedTime
        stats.commitStats.cacheKeyType = clickCacheData.first
        stats.commitStats.cacheSize = clickCacheData.second
    }

    private fun updateFirstClickCost(timestamp: Long, record: ImeClickReporter.ClickKeyRecord) {
        stats.commitStats.firstClickCost = timestamp - record.processTimeStamp
        // Only the first call while firstClickPending is true sends the full performance stats.
        // Later calls send the numeric stats instead.
        if (firstClickPending) {
            firstClickPending = false
            reportClickCosts()
        } else {
            reportStartCosts()
        }
    }

    private fun reportStartCosts() {
        // The process time sent is processTime minus the startCost stored by addStartCost.
        ImeLogReporter.reportNumericStats(
            stats.commitStats.startTime,
            stats.commitStats.endTime,
            stats.commitStats.inputCount,
            stats.commitStats.inputTime,
            stats.commitStats.processTime - stats.sessionStats.startCost,
            stats.commitStats.processDuration,
            stats.sessionStats.flag,
            stats.commitStats.firstClickCost,
            stats.commitStats.callbackTime,
            stats.commitStats.sceneCode
        )
    }

    private fun reportClickCosts() {
        ImeLogReporter.reportPerformanceStats(
            stats.commitStats.clickTime,
            stats.commitStats.startTime,
            stats.commitStats.endTime,
            stats.commitStats.inputCount,
            stats.commitStats.inputTime,
            stats.commitStats.clickDelay,
            stats.commitStats.processTime - stats.sessionStats.startCost,
            stats.commitStats.clickType,
            stats.commitStats.processDuration,
            stats.sessionStats.flag,
            stats.commitStats.firstClickCost,
            stats.commitStats.callbackTime,
            stats.commitStats.sceneCode
        )
    }

    /**
     * reportEnabled is cleared only when a click record is found for timestamp. A lookup that
     * finds nothing leaves later calls free to try again.
     */
    fun startFirstClickCallbackCost(timestamp: Long, createTimestamp: Long) {
        if (!reportEnabled) return
        ViewScopes.getScope().async(Dispatchers.Default) {
            val record = ImeClickReporter.getClickRecord(timestamp)
            if (record != null) {
                // This is written from a Dispatchers.Default coroutine, not the executor, so a
                // call made just after this one can still pass the check at the top.
                reportEnabled = false
                // The stats update is posted to the executor like every other stats write, not run
                // inside the coroutine.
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
        // The time is taken on the caller's thread before posting, so executor queue delay is not
        // included in cacheElapsed.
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
