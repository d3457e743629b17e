/*
 * Suspends for delayTime milliseconds, then runs the stored callback once; the scope argument goes
 * unused, and a zero or negative delay returns at once.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedExecution(
    private val delayTime: Long,
    private val execute: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayTime)
        execute.invoke()
    }
}
