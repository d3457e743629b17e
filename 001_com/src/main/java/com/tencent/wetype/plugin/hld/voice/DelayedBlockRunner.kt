/*
 * Suspends for delayTime milliseconds, then runs block with the same CoroutineScope as receiver.
 */
package com.tencent.wetype.plugin.hld.voice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.DelayedBlockRunner(
    delayTime: Long,
    block: suspend CoroutineScope.() -> Unit
) {
    delay(delayTime)
    block()
}
