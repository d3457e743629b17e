package com.tencent.wetype.plugin.hld.sms

import android.os.SystemClock

/**
 * Holds the verification code of the last received SMS while it is fresh, so the candidate bar
 * can offer it (candidate type 14).
 */
object SmsCodeManager {

    /** A code older than this is no longer offered. */
    private const val VALID_MILLIS = 5 * 60 * 1000L

    @Volatile
    private var code: String? = null

    @Volatile
    private var receivedAt = 0L

    internal fun onCodeReceived(newCode: String) {
        code = newCode
        receivedAt = SystemClock.elapsedRealtime()
    }

    fun pendingCode(): String? =
        code?.takeIf { SystemClock.elapsedRealtime() - receivedAt <= VALID_MILLIS }
}
