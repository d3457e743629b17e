/*
 * Measures how long selected cloud-input events take, using one start-time slot per event type.
 * markEventTypes stamps a start time in each named slot. markEventType or markEventFinish later
 * sends now minus that start to ImeLogReporter and resets the slot to -1. Both steps are posted to
 * DEFAULT_EXECUTOR, while the end time is read on the caller's thread first. Nothing is recorded
 * until setReportDisabled(false) is called, and FIRST_INPUT is measured at most once.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.thread.ThreadPoolManager

object ImeEventCostReporter {
    /**
     * Each slot holds -1 when no start is pending for its event type.
     */
    private val staticLibInitTime = EventStartTime(-1L)
    private val firstInputTime = EventStartTime(-1L)
    private val spareStartTimeD = EventStartTime(-1L)
    private val spareStartTimeE = EventStartTime(-1L)
    private val spareStartTimeF = EventStartTime(-1L)
    private val pendingUpdateTime = EventStartTime(-1L)
    private val pendingDeleteUpdateTime = EventStartTime(-1L)
    private val bookMusicTime = EventStartTime(-1L)
    private val customPhraseTime = EventStartTime(-1L)
    private val localCloudInputDiffTime = EventStartTime(-1L)

    private var firstInputPending = true
    /**
     * Starts true, so marking and reporting stay off until setReportDisabled(false).
     */
    var reportDisabled = true
        private set


    fun markEventTypes(vararg eventTypes: CloudInputType) {
        if (reportDisabled) return
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            markStartTimes(eventTypes)
        }, "ImeEventCostReporter")
    }

    private fun markStartTimes(eventTypes: Array<out CloudInputType>) {
        for (it in eventTypes) {
            // Once the FIRST_INPUT cost has been taken, later marks for it are skipped, so it
            // cannot be reopened.
            if (it == CloudInputType.FIRST_INPUT && !firstInputPending) continue
            WxElroDex.logDebug("ImeEventCostReporter") {
                "markEventStartTime: eventType=$it"
            }
            val eventStartTime = when (it) {
                CloudInputType.STATIC_LIB_INIT -> staticLibInitTime
                CloudInputType.FIRST_INPUT -> firstInputTime
                CloudInputType.PENDING_UPDATE -> pendingUpdateTime
                CloudInputType.PENDING_DELETE_UPDATE -> pendingDeleteUpdateTime
                CloudInputType.BOOK_MUSIC -> bookMusicTime
                CloudInputType.CUSTOM_PHRASE -> customPhraseTime
                CloudInputType.LOCAL_CLOUD_INPUT_DIFF -> localCloudInputDiffTime

                else -> return
            }
            eventStartTime.time = System.currentTimeMillis()
        }
    }

    private fun reportEventCost(eventType: CloudInputType, now: Long) {
        if (eventType == CloudInputType.FIRST_INPUT && !firstInputPending) return
        val eventStartTime = when (eventType) {
            CloudInputType.STATIC_LIB_INIT -> staticLibInitTime
            CloudInputType.FIRST_INPUT -> {
                firstInputPending = false
                firstInputTime
            }

            CloudInputType.PENDING_UPDATE -> pendingUpdateTime
            CloudInputType.PENDING_DELETE_UPDATE -> pendingDeleteUpdateTime
            CloudInputType.BOOK_MUSIC -> bookMusicTime
            CloudInputType.CUSTOM_PHRASE -> customPhraseTime
            CloudInputType.LOCAL_CLOUD_INPUT_DIFF -> localCloudInputDiffTime
            else -> return
        }
        // Without a marked start there is nothing to measure, so an end call without a start sends
        // nothing.
        if (eventStartTime.time == -1L) return
        val costTime = now - eventStartTime.time
        // A start at 1000 and now at 1450 reports 450 ms; a zero or negative difference is not
        // reported but still clears the slot.
        if (costTime > 0) {
            // Returning here skips the reset below, so the start time stays for the next end call.
            if (ImeLogReporter.isTimestampRecent()) return
            ImeLogReporter.reportEventCost(eventType, costTime)
        }
        eventStartTime.time = -1L
    }

    fun markEventType(eventType: CloudInputType) {
        if (reportDisabled) return
        // Taken before posting, so time spent waiting in the executor queue is not counted in the
        // cost.
        val now = System.currentTimeMillis()
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            reportEventCost(eventType, now)
        }, "ImeEventCostReporter")
    }


    /** The end of an event marked by [markEventTypes]: its cost is reported as by [markEventType]. */
    fun markEventFinish(eventType: CloudInputType) = markEventType(eventType)

    fun setReportDisabled(disabled: Boolean) {
        reportDisabled = disabled
    }

    /**
     * A mutable holder, so the val slots above can be updated in place.
     */
    private data class EventStartTime(var time: Long)

}
