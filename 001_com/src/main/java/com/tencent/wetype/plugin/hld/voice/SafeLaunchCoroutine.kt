/*
 * Suspends for delayTime milliseconds, then runs the block in the receiving scope, and
 * cancellation during the delay skips the block.
 */
package com.tencent.wetype.plugin.hld.voice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SafeLaunchCoroutine(
    private val delayTime: Long,
    private val block: suspend CoroutineScope.() -> Unit
) {

    suspend fun CoroutineScope.runSafely() {
        delay(delayTime)
        block()
    }
}
