/*
 * Collects sticker thumbnail request timings in two shared lists and reports them when the panel
 * is left. Load callbacks set loadCost on the matching entry under the list's lock.
 * exitPanelReportSticker snapshots and clears both lists, then on a background coroutine computes
 * each entry's stay time and sends a sampled share to ImeLogReporter. StickerReporter forwards to
 * these top-level functions.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.SystemClock
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each list is guarded by synchronizing on the list itself; writers must do the same for the
 * snapshot to be consistent.
 */
val thumbList: MutableList<RequestTiming> = ArrayList()
val originThumbList: MutableList<RequestTiming> = ArrayList()
val secureRandom = SecureRandom()

fun exitPanelReportSticker(enterSource: Int, emojiSynthesisStatus: Boolean) {
    // The exit time is taken before launching, so stay times end at leaving the panel, not when
    // the coroutine runs.
    val exitTime = System.currentTimeMillis()
    val tempThumbList = ArrayList<RequestTiming>()
    // Copying then clearing under the lock hands the entries to this report and starts the next
    // session empty.
    synchronized(thumbList) {
        tempThumbList.addAll(thumbList)
        thumbList.clear()
    }
    val tempOriginThumbList = ArrayList<RequestTiming>()
    synchronized(originThumbList) {
        tempOriginThumbList.addAll(originThumbList)
        originThumbList.clear()
    }
    if (tempThumbList.isEmpty() && tempOriginThumbList.isEmpty()) {
        return
    }
    ViewScopes.getAppScope().launch(Dispatchers.Default) {
        // Only a sampled share of exits is reported
        if (secureRandom.nextInt(100) < FeatureUtil.getGlideStickerReportRate()) {
            tempThumbList.forEach {
                // Stay time is wall-clock milliseconds; a start of 1000 and an exit of 4500 give
                // 3500.
                it.stayTimeText = (exitTime - it.startTime).toString()
                it.stayTime = exitTime - it.startTime
                ImeLogReporter.reportGlideSticker(it, enterSource, emojiSynthesisStatus)
            }
            tempOriginThumbList.forEach {
                it.stayTimeText = (exitTime - it.startTime).toString()
                it.stayTime = exitTime - it.startTime
                ImeLogReporter.reportGlideSticker(it, enterSource, emojiSynthesisStatus)
            }
        }
        // This logging runs whether or not the sample hit.
        tempOriginThumbList.filter { it.status != 12 }.map {
            infoTag("WeTapGlideStickerInfo", it.toString())
        }
    }
}

fun onOriginThumbLoaded(startTime: Long, position: Int) {
    synchronized(originThumbList) {
        // Matching both position and startTime picks this exact request; with no match nothing
        // changes. loadCost uses elapsedRealtime, so wall-clock changes do not skew it.
        originThumbList.firstOrNull { it.position == position && it.startTime == startTime }?.let {
            it.loadCost = SystemClock.elapsedRealtime() - it.startElapsedTime
        }
    }
}

fun onThumbLoaded(startTime: Long, position: Int) {
    synchronized(thumbList) {
        // Same matching rule as the origin list, applied to the thumbnail list.
        thumbList.firstOrNull { it.position == position && it.startTime == startTime }?.let {
            it.loadCost = SystemClock.elapsedRealtime() - it.startElapsedTime
        }
    }
}

/** The sticker panel's load-time reports under the names the sticker code calls them by. */
object StickerReporter {
    fun onSessionEnd(enterSource: Int, emojiSynthesisStatus: Boolean) =
        exitPanelReportSticker(enterSource, emojiSynthesisStatus)

    fun updateStickerDuration(startTime: Long, position: Int) = onThumbLoaded(startTime, position)

    fun updateOriginStickerDuration(startTime: Long, position: Int) = onOriginThumbLoaded(startTime, position)
}
