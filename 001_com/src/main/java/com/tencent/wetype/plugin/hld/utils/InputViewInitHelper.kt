package com.tencent.wetype.plugin.hld.utils

import android.os.SystemClock
import app.log.Logger2

/**
 * Notes when the keyboard's input view is inflated, for the service's start-up log.
 */
object InputViewInitHelper {
    private const val TAG = "WxIme.InputViewInitHelper"

    @Volatile
    private var inflateCount = 0

    @JvmStatic
    fun onInputViewInflated() {
        inflateCount++
        Logger2.i(TAG, "input view inflated #$inflateCount at ${SystemClock.elapsedRealtime()}")
    }
}
