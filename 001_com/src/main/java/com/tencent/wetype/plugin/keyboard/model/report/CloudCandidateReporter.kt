/*
 * Measures, for each session and scene, the time from a recorded start to a recorded end, and
 * hands each result out once. Both maps are keyed by the string "sessionId_sceneType". Every
 * public entry point touches the maps only by posting a task to
 * ThreadPoolManager.DEFAULT_EXECUTOR. The expected order is recordStart, then recordGap, then
 * queryGap, which consumes the gap. Hiding the window clears pending gaps but keeps the start
 * times.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.Logger2
import app.thread.ThreadPoolManager
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.CloudTextRecommendState

/**
 * 云候选耗时统计：recordStart 记录开始时间，recordGap 计算耗时（gap），queryGap 查询。
 * 键盘隐藏时重置 gap 缓存。
 */
object CloudCandidateReporter : EmptyImeEventListener() {

    /**
     * Nothing here removes start entries, because clearCache clears only gapDurations. A later
     * recordStart for the same key therefore keeps the first timestamp.
     */
    private val startTimes = HashMap<String, Long>()
    private val gapDurations = HashMap<String, Long>()

    init {
        // Registering in init means callbacks such as onWindowHidden begin on first access to this
        // object.
        WxHldService.addActionCallback(this)
    }

    /** 记录 gap：session+scene → endTimeStamp 与 start 的差值（无 start 则 MAX，已有 gap 则不覆盖）。 */
    private fun computeGap(state: CloudTextRecommendState, endTimeStamp: Long) {
        val key = "${state.sessionId}_${state.sceneType}"
        if (!startTimes.containsKey(key)) {
            // Long.MAX_VALUE is the "unknown" value; fetchGap and queryGap also return it when no
            // gap exists.
            gapDurations[key] = Long.MAX_VALUE
            return
        }
        // The first end wins. With a start of 1000 and ends at 1500 and then 1800, the gap stays
        // 500 until it is fetched.
        if (!gapDurations.containsKey(key)) {
            gapDurations[key] = endTimeStamp - (startTimes[key] ?: 0L)
        }
    }

    /** 查询某 session+scene 的 gap；无则 MAX，查询后清除该 key。 */
    private fun fetchGap(sessionId: Long?, sceneType: Int?, callback: (Long) -> Unit) {
        try {
            val key = "${sessionId}_${sceneType}"
            // Reading and removing the entry means each gap is reported at most once; a second
            // query for that key gets Long.MAX_VALUE.
            val gap = if (gapDurations.containsKey(key)) {
                val v = gapDurations[key] ?: Long.MAX_VALUE
                gapDurations.remove(key)
                v
            } else Long.MAX_VALUE
            callback(gap)
        } catch (e: java.lang.Exception) {
            Logger2.warn("WxIme.CloudCandidateReport", "${"getGapDuration ${e.javaClass.simpleName}, ${e.message}"}")
            callback(Long.MAX_VALUE)
        }
    }

    /** 记录开始时间：session_scene 已存在则不覆盖；否则以时间戳为 value。 */
    private fun storeStart(state: CloudTextRecommendState, startTimeStamp: Long) {
        val key = "${state.sessionId}_${state.sceneType}"
        if (startTimes.containsKey(key)) return
        startTimes[key] = startTimeStamp
    }

    private fun initGap(state: CloudTextRecommendState) {
        // Writes 0 unconditionally. Because computeGap never overwrites an existing gap, a later
        // recordGap for this key leaves it at 0.
        gapDurations["${state.sessionId}_${state.sceneType}"] = 0L
    }

    private fun clearCache() {
        try {
            gapDurations.clear()
        } catch (e: java.lang.Exception) {
            Logger2.warn("WxIme.CloudCandidateReport", "${"resetCache ${e.javaClass.simpleName}, ${e.message}"}")
        }
    }

    private fun scheduleReset() {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({ clearCache() }, "WxIme.CloudCandidateReport")
    }

    fun scheduleGapInit(iterator: CloudTextRecommendState) {
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            initGap(iterator)
        }, "WxIme.CloudCandidateReport")
    }

    fun queryGap(sessionId: Long?, sceneType: Int?, callback: (Long) -> Unit) {
        // A null id answers at once on the caller's thread. Otherwise the callback runs inside the
        // posted task.
        if (sessionId == null || sceneType == null) {
            callback(Long.MAX_VALUE)
            return
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            fetchGap(sessionId, sceneType, callback)
        }, "WxIme.CloudCandidateReport")
    }

    fun recordGap(sessionState: CloudTextRecommendState?, endTimeStamp: Long) {
        if (sessionState != null) {
            ThreadPoolManager.DEFAULT_EXECUTOR.post({
                computeGap(sessionState, endTimeStamp)
            }, "WxIme.CloudCandidateReport")
        }
    }

    fun recordStart(sessionState: CloudTextRecommendState?, startTimeStamp: Long) {
        if (sessionState != null) {
            ThreadPoolManager.DEFAULT_EXECUTOR.post({
                storeStart(sessionState, startTimeStamp)
            }, "WxIme.CloudCandidateReport")
        }
    }

    /**
     * Registered through WxHldService in init, so hiding the keyboard drops all gaps that have not
     * been fetched.
     */
    override fun onWindowHidden() {
        scheduleReset()
    }

    fun reset() {
        scheduleReset()
    }
}
