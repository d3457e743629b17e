/*
 * Measures per-keystroke latency for the keyboard and reports it. recordKeyEvent opens a
 * ClickKeyRecord keyed by uniqueId; updateProcessClickKeyRecord, updateEngineTimings and
 * updateNotifyUiThreadTime fill in stage timings and advance its state;
 * reportProcessClickKeyRecord then totals the cost, reports it, back-fills older pending records
 * from the current record's timestamps and purges them. Map and counter work runs inside
 * coroutines on one single-parallelism dispatcher, so those blocks run in call order. A separate
 * single pendingRecord path, set by beginPendingRecord and consumed by reportPendingRecord,
 * bypasses the maps, and onWindowHidden clears all state and reports press totals.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import android.os.SystemClock
import app.log.Logger2
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.DefaultKeyType
import app.beltalio.KeyType
import app.beltalio.StatMetric
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ImeClickReporter : EmptyImeEventListener() {
    /**
     * limitedParallelism(1) lets only one launched block run at a time, so the plain var counters
     * and the mutable record fields are updated by queued blocks one after another.
     */
    private val dispatcher =  Dispatchers.Default.limitedParallelism(1)
    /**
     * SupervisorJob keeps one failed block from cancelling the scope, and the ViewScopes handler
     * receives its uncaught exception.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher + ViewScopes.exceptionHandler)

    /**
     * Constructor values are captured when the key event is recorded. The mutable fields below
     * start at zero and are filled by later callbacks. processTimeStamp is
     * SystemClock.elapsedRealtime at creation, and engineTime is measured from it.
     */
    class ClickKeyRecord(
        val uniqueId: Long,
        val pressTime: Long,
        val keyType: KeyType,
        val processTimeStamp: Long,
        val pendingInputLen: Int,
        val clickIntervalTime: Long,
        val clickDownHandleTime: Long,
        val clickUpHandleTime: Long,
        val firstClick: Long,
        val sessionId: Long
    ) {
        var version = 0
        var engineTime = 0L
        var candidateTime = 0L
        var notifyUiCost = 0L
        var notifyUiTimestamp = 0L
        var iteratorTime = 0L
        var engineOtherTime = 0L
        var keyboardWakeTime = 0L
        var scene = 0L
        // Moves from no_engine_callback to no_notify_ui (updateProcessClickKeyRecord), then to
        // no_exposure (updateNotifyUiThreadTime), then to the default state when reported. The
        // back-fill step reads it to decide which timing is still missing.
        var state = DefaultKeyType.key_type_normal_no_engine_callback
        var processedTime = 0L
        var candidateShowDelay = 0L
        // Cleared once the record has been reported or back-filled, and records with this flag
        // cleared are purged at the end of reportProcessClickKeyRecord.
        var valid = true
        var updateTimestamp = 0L
    }


    class ClickKeyStamp(private val uniqueId: Long, private val processTimeStamp: Long)


    var reportEnabled: Boolean = true
    /**
     * Starts true, so until it is set false no records are created and neither pending nor active
     * reports are sent. The normal-key clickKeyMap bookkeeping and sendRecord do not check it.
     */
    var paused: Boolean = true

    /**
     * Incremented only for records whose version matched at report time; slowCount counts those
     * whose cost exceeded the threshold. Both are reset on window hide.
     */
    private var pressCount = 0L
    private var slowCount = 0L

    /**
     * Holds at most one candidate-key record, and it is read and written on the caller's thread,
     * not on the scope.
     */
    private var pendingRecord: ClickKeyRecord? = null

    /**
     * Smaller keys are treated as earlier presses: reportProcessClickKeyRecord back-fills every
     * entry whose key is below the reported one.
     */
    private val clickRecordMap = ConcurrentHashMap<Long, ClickKeyRecord>()
    private val clickKeyMap = ConcurrentHashMap<Long, ClickKeyStamp>()

    /**
     * Registers this listener with WxHldService so that its event callbacks, such as
     * onWindowHidden, reach it.
     */
    fun registerService() {
        WxHldService.addActionCallback(this)
    }

    /**
     * pendingRecord is cleared at once. The maps are cleared in a queued block, so updates
     * launched before the hide still run first and are then discarded.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        reportEnabled = true
        pendingRecord = null
        scope.launch {
            Logger2.info("WxIme.ImeClickReporter", "onWindowHidden clickRecordMap:${clickRecordMap.size}")
            clickRecordMap.clear()
            clickKeyMap.clear()
            // Reports only when at least one press was counted since the last hide; for example 40
            // presses with 3 slow give num1 = 40 and num2 = 3, sent with the current threshold.
            if (pressCount > 0) {
                ImeLogReporter.reportSpecialEvent(StatMetric.key_press_count, FeatureUtil.getKadunThresholdTime(), num1 = pressCount, num2 = slowCount)
            }
            pressCount = 0
            slowCount = 0
        }
    }
    
    /**
     * engineTime is currentTime minus a value taken from SystemClock.elapsedRealtime, so
     * currentTime must come from that clock. For example, a start of 1000 and a currentTime of
     * 1120 give 120. Most other timings are sent as 0.
     */
    fun reportPendingRecord(currentTime: Long, durationTime: Long) {
        if (paused) return

        val pendingRecord = pendingRecord?: return

        ImeLogReporter.reportVoiceStat(
            uniqueId = pendingRecord.uniqueId,
            pressTime = pendingRecord.pressTime,
            engineTime = currentTime - pendingRecord.processTimeStamp,
            handleTime = durationTime,
            getCandidateTime = 0L,
            keyType = pendingRecord.keyType,
            pendingInputLen = pendingRecord.pendingInputLen,
            clickIntervalTime = pendingRecord.clickIntervalTime,
            notifyUIThreadTime = 0L,
            clickDownHandleTime = pendingRecord.clickDownHandleTime,
            clickUpHandleTime = 0L,
            handleComTime = 0L,
            uiUpdate = 0L,
            sessionId = pendingRecord.sessionId,
            engineIteratorTime = pendingRecord.iteratorTime,
            keyState = DefaultKeyType.key_type_normal_deafutl,
            candidateScene = 0L
        )
        // Clearing makes each pending record report once; a second call without beginPendingRecord
        // returns early.
        this.pendingRecord = null
    }

    /**
     * Overwrites any earlier pending record that was not reported.
     */
    fun beginPendingRecord(uniqueId: Long, pressTime: Long, sessionId: Long) {
        if (paused) return

        val currentTime = SystemClock.elapsedRealtime()
        pendingRecord = ClickKeyRecord(
            uniqueId = uniqueId,
            pressTime = pressTime,
            keyType = KeyType.key_type_candidate,
            processTimeStamp = currentTime,
            pendingInputLen = 0,
            clickIntervalTime = 0L,
            clickDownHandleTime = 0L,
            clickUpHandleTime = 0L,
            firstClick = 0L,
            sessionId = sessionId
        )
    }

    /**
     * Does nothing unless uniqueId is present. Otherwise it removes that entry and every entry
     * with a smaller id.
     */
    fun clearClickKeysBefore(uniqueId: Long, timestamp: Long) {
        scope.launch {
            clickKeyMap[uniqueId]?: return@launch
            clickKeyMap.remove(uniqueId)
            val deleteKeyRecords = clickKeyMap.filter { it.key < uniqueId }
            deleteKeyRecords.keys.forEach { key ->
                clickKeyMap.remove(key)
            }
        }
    }

    fun recordKeyEvent(
        uniqueId: Long,
        pressTime: Long,
        keyType: KeyType,
        pendingInputLen: Int,
        clickIntervalTime: Long,
        clickDownHandleTime: Long,
        clickUpHandleTime: Long,
        firstClick: Long,
        sessionId: Long,
        keyboardWakeTime: Long
    ) {
        val currentTime = SystemClock.elapsedRealtime()
        // For normal keys clickKeyMap toggles: the first call with an id stores a stamp and the
        // next call with the same id removes it. This runs even while paused.
        if (keyType == KeyType.key_type_normal) {
            scope.launch {
                if (clickKeyMap.containsKey(uniqueId)) {
                    clickKeyMap.remove(uniqueId)
                    return@launch
                } else {
                    clickKeyMap[uniqueId] = ClickKeyStamp(uniqueId, currentTime)
                }
            }
        }
        if (paused) return
        scope.launch {
            // The record map toggles the same way: a repeated id removes the existing record
            // instead of replacing it, so an even number of calls leaves no record.
            if (clickRecordMap.containsKey(uniqueId)) {
                clickRecordMap.remove(uniqueId)
            } else {
                clickRecordMap[uniqueId] = ClickKeyRecord(
                    uniqueId, pressTime, keyType, currentTime,
                    pendingInputLen, clickIntervalTime, clickDownHandleTime, clickUpHandleTime
                    , firstClick, sessionId
                ).apply {
                    // keyboardWakeTime is not a constructor parameter, so it is set after
                    // construction.
                    this.keyboardWakeTime = keyboardWakeTime
                }
            }
        }
    }

    /**
     * The version stored here must equal the one passed to reportProcessClickKeyRecord for the
     * record to be reported. updateTimestamp is later used to estimate engine time for older
     * records.
     */
    fun updateProcessClickKeyRecord(uniqueId: Long, version: Int, processTimestamp: Long) {
        scope.launch {
            val clickKeyRecord:ClickKeyRecord? = clickRecordMap[uniqueId]
            if (clickKeyRecord != null) {
                clickKeyRecord.version = version
                clickKeyRecord.state = DefaultKeyType.key_type_normal_no_notify_ui
                clickKeyRecord.updateTimestamp = processTimestamp
            }
        }
    }

    fun updateNotifyUiThreadTime(
        uniqueId: Long,
        notifyUiThreadTime: Long,
        notifyToUIThreadTimestamp: Long
    ) {
        scope.launch {
            val clickKeyRecord = clickRecordMap[uniqueId]
            if (clickKeyRecord != null) {
                clickKeyRecord.notifyUiCost = notifyUiThreadTime
                clickKeyRecord.notifyUiTimestamp = notifyToUIThreadTimestamp
                clickKeyRecord.state = DefaultKeyType.key_type_normal_no_exposure
            }
        }
    }

    fun updateEngineTimings(
        uniqueId: Long, iteratorTime: Long, engineProcessTimestamp: Long, getCandidateTime: Long,
        engineOtherTime: Long
    ) {
        scope.launch {
            val clickKeyRecord = clickRecordMap[uniqueId]
            if (clickKeyRecord != null) {
                clickKeyRecord.iteratorTime = iteratorTime
                // Converts the engine's timestamp into a duration from record creation; for
                // example 5035 − 5000 gives 35.
                clickKeyRecord.engineTime = engineProcessTimestamp - clickKeyRecord.processTimeStamp
                clickKeyRecord.candidateTime = getCandidateTime
                clickKeyRecord.engineOtherTime = engineOtherTime
            }
        }
    }

    /**
     * Reads the map directly on the caller's thread, so updates still queued on the scope may not
     * be visible yet.
     */
    fun getClickRecord(uniqueId: Long): ClickKeyRecord? {
        return clickRecordMap[uniqueId]
    }

    fun reportProcessClickKeyRecord(uniqueId: Long, version: Int, scene: Long = 0) {
        // Captured before launch, so the exposure delay is measured at call time rather than when
        // the queued block runs.
        val currentTime = SystemClock.elapsedRealtime()
        scope.launch {
            val clickKeyRecord = clickRecordMap[uniqueId]
            if (clickKeyRecord != null) {
                clickKeyRecord.scene = scene
                // On a version mismatch only scene is updated. The record is still removed and
                // older records are still back-filled.
                if (clickKeyRecord.version == version) {
                    if (clickKeyRecord.notifyUiTimestamp != 0L) {
                        clickKeyRecord.candidateShowDelay =
                            currentTime - clickKeyRecord.notifyUiTimestamp
                        Logger2.debug(
                            "WxIme.ImeClickReporter",
                            "report onViewAttachedToWindow candidate: ${clickKeyRecord.candidateShowDelay}"
                        )
                    }
                    clickKeyRecord.state = DefaultKeyType.key_type_normal_deafutl
                    clickKeyRecord.valid = false
                    pressCount++
                    val threshold = FeatureUtil.getKadunThresholdTime()
                    clickKeyRecord.processedTime = threshold
                    // Sum of the stage durations; for example 30 + 10 + 5 + 40 + 20 = 105 is slow
                    // against a threshold of 100.
                    val cost =clickKeyRecord.engineTime + clickKeyRecord.candidateTime + clickKeyRecord.notifyUiCost + clickKeyRecord.candidateShowDelay +
                            clickKeyRecord.clickUpHandleTime
                    if (cost > threshold) {
                        Logger2.info(
                            "WxIme.ImeClickReporter",
                            "process key timestamp:${clickKeyRecord.uniqueId}" +
                                    "cost:$cost" +
                                    "ms engineTime:${clickKeyRecord.engineTime} getCandidateTime:${clickKeyRecord.candidateTime}" +
                                    " notifyUI:${clickKeyRecord.notifyUiCost} uiUpdate:${clickKeyRecord.candidateShowDelay}" +
                                    "clickDown:${clickKeyRecord.clickDownHandleTime}" +
                                    " clickUp:${clickKeyRecord.clickUpHandleTime}"
                        )
                        // A slow record goes through sendRecord, which ignores paused, and then
                        // also through sendRecordIfActive below.
                        sendRecord(clickKeyRecord)
                        slowCount++
                    } else {
                        Logger2.info(
                            "WxIme.ImeClickReporter",
                            "process key timestamp:${clickKeyRecord.uniqueId}" +
                                    "cost:$cost" +
                                    "ms engineTime:${clickKeyRecord.engineTime} getCandidateTime:${clickKeyRecord.candidateTime}" +
                                    " notifyUI:${clickKeyRecord.notifyUiCost} uiUpdate:${clickKeyRecord.candidateShowDelay}" +
                                    "clickDown:${clickKeyRecord.clickDownHandleTime}" +
                                    " clickUp:${clickKeyRecord.clickUpHandleTime}" +
                                    ".[only print]"
                        )
                    }
                    sendRecordIfActive(clickKeyRecord)
                }
                // Removed whether or not the version matched.
                clickRecordMap.remove(uniqueId)
                //用当前记录的时间点补齐更早记录缺失的耗时后上报
                val iterator = clickRecordMap.filter { it.key < uniqueId }
                // Each older record gets the stage it never finished estimated from the current
                // record's timestamps. It is then marked invalid and sent.
                iterator.forEach {
                    val value = it.value
                    value.valid = false
                    when (value.state) {
                        DefaultKeyType.key_type_normal_no_engine_callback -> {
                            // With no engine callback, engine time is estimated from the older
                            // record's creation to when the current record was processed; for
                            // example 2090 − 2000 gives 90.
                            value.engineTime = clickKeyRecord.updateTimestamp - value.processTimeStamp
                        }

                        DefaultKeyType.key_type_normal_no_notify_ui -> {
                            // Subtracts the older record's processing timestamp plus its candidate
                            // and other engine durations from the current notify timestamp; for
                            // example 3000 − (2900 + 20 + 10) gives 70.
                            value.notifyUiCost =
                                clickKeyRecord.notifyUiTimestamp - (value.updateTimestamp + value.candidateTime + value.engineOtherTime)
                        }

                        DefaultKeyType.key_type_normal_no_exposure -> {
                            // The exposure delay runs from the older record's UI notification to
                            // this call's time.
                            value.candidateShowDelay = currentTime - value.notifyUiTimestamp
                        }

                        else -> {}
                    }
                    // Records already in another state are sent unchanged.
                    sendRecordIfActive(value)
                }

                // This is the size before the purge, so the logged num includes the records about
                // to be deleted.
                val record = clickRecordMap.size
                // Every older record was just marked invalid, so after this removal the map holds
                // only records with larger ids, plus any smaller ones that were not marked.
                val deleteKeyRecords = clickRecordMap.filter { !it.value.valid }.keys
                clickRecordMap.keys.removeAll(deleteKeyRecords)
                Logger2.info("WxIme.ImeClickReporter", "reportProcessClickKeyRecord num:$record, deleteNum:${deleteKeyRecords.size}, uniqueId:$uniqueId, deleteKeys:[${deleteKeyRecords.joinToString(", ")}]")
            } else {
                // A missing record is only logged; no counters change.
                WxElroDex.logDebug("WxIme.ImeClickReporter") {
                    "reportProcessClickKeyRecord clickKeyRecord is null! uniqueId:$uniqueId"
                }
            }
        }
    }

    /**
     * Honours paused, and sends the candidate scene. sendRecord sends the threshold instead.
     */
    private fun sendRecordIfActive(record: ClickKeyRecord) {
        if (paused) return
        ImeLogReporter.reportKeyInput(
            uniqueId = record.uniqueId,
            pressTime = record.pressTime,
            processTime = record.engineTime,
            notifyUIThreadTime = record.notifyUiCost,
            getCandidateTime = record.candidateTime,
            keyType = record.keyType,
            pendingInputLen = record.pendingInputLen,
            clickIntervalTime = record.clickIntervalTime,
            uiUpdate = record.candidateShowDelay,
            clickDownHandleTime = record.clickDownHandleTime,
            handleComTime = record.engineOtherTime,
            clickUpHandleTime = record.clickUpHandleTime,
            firstClick = record.firstClick,
            sessionId = record.sessionId,
            engineIteratorTime = record.iteratorTime,
            keyState = record.state,
            keyboardWakeTime = record.keyboardWakeTime,
            candidateScene = record.scene
        )
    }

    /**
     * Called only for records over the threshold. It does not check paused, and it passes the
     * threshold stored in processedTime.
     */
    private fun sendRecord(record: ClickKeyRecord) {
        ImeLogReporter.reportKeyEvent(
            uniqueId = record.uniqueId,
            pressTime = record.pressTime,
            processTime = record.engineTime,
            notifyUIThreadTime = record.notifyUiCost,
            getCandidateTime = record.candidateTime,
            keyType = record.keyType,
            pendingInputLen = record.pendingInputLen,
            clickIntervalTime = record.clickIntervalTime,
            uiUpdate = record.candidateShowDelay,
            clickDownHandleTime = record.clickDownHandleTime,
            handleComTime = record.engineOtherTime,
            clickUpHandleTime = record.clickUpHandleTime,
            firstClick = record.firstClick,
            sessionId = record.sessionId,
            engineIteratorTime = record.iteratorTime,
            keyState = record.state,
            keyboardWakeTime = record.keyboardWakeTime,
            kadunThresholdTime = record.processedTime
        )
    }
}
