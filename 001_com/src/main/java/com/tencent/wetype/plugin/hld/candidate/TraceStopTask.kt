/*
 * Waits four seconds, stops Android method tracing, then shows a trace-stop toast on the main
 * thread.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.os.Debug
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 4秒后停止跟踪方法
 */
internal class TraceStopTask {
    /**
     * If cancelled during the delay, delay throws, so tracing is not stopped.
     */
    suspend fun invoke() = delay(TimeUnit.SECONDS.toMillis(4)).apply {
        Debug.stopMethodTracing()
        // Toasts need the main thread.
        withContext(Dispatchers.Main) {
            TraceStopToast().invoke()
        }
    }
}
