/*
 * Debug overlay loop that waits firstTime, then samples memory figures into a TextView on each
 * pass until launch is no longer active. It pauses for interval between passes. Each pass may also
 * refresh ImeKeyboardSwitch.keyboardWaitTime.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Debug
import android.widget.TextView
import com.tencent.matrix.util.PssInfo
import com.tencent.mm.model.ServerClock
import util.boolToInt
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.delay
import app.log.StringUtils

internal suspend fun uiCycleMonitorLoop(
    firstTime: Long,
    launch: CompletableJob,
    interval: Long,
    debugInfo: TextView
) {
    delay(firstTime)
    // Checked once per pass, so completing or cancelling launch stops the loop only after the
    // current delay ends.
    while (launch.isActive) {
        val nativeBytes = StringUtils.formatSize(Debug.getNativeHeapAllocatedSize())
        val rt = Runtime.getRuntime()
        // Used heap is total minus free; 64 MB total with 20 MB free gives 44 MB.
        val jvmHeapUsed = StringUtils.formatSize(rt.totalMemory() - rt.freeMemory())
        val pssInfo = PssInfo.getFromDebug()
        // Multiplied by 1024 to match the byte counts given to formatSize, such as
        // getNativeHeapAllocatedSize.
        val graphicMemory = StringUtils.formatSize(pssInfo.pssGraphicK * 1024)
        val totalMemory = StringUtils.formatSize(pssInfo.totalPssK * 1024)
        // Refreshed when unset (0) or when more than 100 has elapsed according to
        // ServerClock.elapsedSince.
        if (ImeKeyboardSwitch.keyboardWaitTime == 0L || ServerClock.elapsedSince(ImeKeyboardSwitch.keyboardWaitTime) > 100) {
            ImeKeyboardSwitch.keyboardWaitTime = ServerClock.now()

        }
        debugInfo.text = StringBuilder()
            .append("A:").append(totalMemory)
            .append(" J:").append(jvmHeapUsed)
            .append(" N:").append(nativeBytes)
            .append(" G:").append(graphicMemory)
            .append(" LL:").append((ImeBusinessMgr.validUin != 0L).boolToInt())
            .append(" ")
            .toString()
        delay(interval)
    }
}
