/*
 * Supplies a coroutine dispatcher that runs work on the looper of MatrixBoot's battery handler
 * thread, wrapping a new Handler on each call.
 */
package com.tencent.wetype

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object BatteryHandlerDispatcherFactory : () -> HandlerDispatcher {

    override fun invoke(): HandlerDispatcher {
        return Handler(MatrixBoot.batteryHandlerThread.looper).asCoroutineDispatcher()
    }
}
