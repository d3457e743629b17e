/*
 * Suspends for delayTime milliseconds, then calls task; cancelling the surrounding coroutine
 * before the delay ends means task is never called.
 */
package com.tencent.wetype.plugin.hld.model

import kotlinx.coroutines.delay

internal class DelayedRewriteTask(private val delayTime: Long, private val task: () -> Unit) {
    suspend fun run() {
        delay(delayTime)
        task()
    }
}
