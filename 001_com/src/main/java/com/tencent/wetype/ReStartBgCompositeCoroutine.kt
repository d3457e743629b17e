/*
 * Waits ten minutes and then calls reMonitorCompositeJob, repeating until the coroutine is
 * cancelled.
 */
package com.tencent.wetype

import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

internal suspend fun MatrixBoot.ReStartBgCompositeCoroutine(mode: MatrixMode) {
    repeat(Int.MAX_VALUE) {
        delay(TimeUnit.MINUTES.toMillis(10L))
        reMonitorCompositeJob(mode)
    }
}
