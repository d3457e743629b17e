// Stand-in for KOOM's base module (not served by Maven Central): running work on the main thread.
package com.kwai.koom.base

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs at once on the main thread, else posts there. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
