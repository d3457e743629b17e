package com.tencent.wetype.plugin.hld.report

import android.os.SystemClock
import app.log.Logger2

/**
 * The typing session's timing log: how long the candidate bar stays shown each time, and whether
 * it was hidden while the keyboard was leaving a special Chinese status (the callbacks of
 * ImeKeyboardSwitch.leaveSpecialChineseStatus).
 */
object ImeSessionReport {
    private const val TAG = "WxIme.ImeSessionReport"

    /** Elapsed time when the candidate bar was shown; 0 while it is hidden. */
    private var candidateBarShownAt = 0L

    private var leavingSpecialStatus = false

    fun onCandidateBarShown() {
        if (candidateBarShownAt == 0L) {
            candidateBarShownAt = SystemClock.elapsedRealtime()
        }
    }

    fun onCandidateBarHidden() {
        if (candidateBarShownAt != 0L) {
            Logger2.i(TAG, "candidate bar shown ${SystemClock.elapsedRealtime() - candidateBarShownAt}ms, leavingSpecialStatus:$leavingSpecialStatus")
            candidateBarShownAt = 0L
        }
    }

    fun setLeavingSpecialStatus(leaving: Boolean) {
        leavingSpecialStatus = leaving
    }
}
