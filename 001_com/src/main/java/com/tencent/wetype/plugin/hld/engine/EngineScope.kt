/*
 * Gives a process-wide coroutine scope that runs work on one dedicated background thread.
 * Coroutine failures are logged, then passed to the default uncaught exception handler. The
 * supervisor job stops one failed child from cancelling the rest.
 */
package com.tencent.wetype.plugin.hld.engine

import android.os.Handler
import android.os.HandlerThread
import app.log.Logger2
import app.result.ExceptionUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * The thread must be started first, because it has no looper until it runs.
 */
val dispatcher: HandlerDispatcher = HandlerThread("engine-dispatcher").run {
    start()
    Handler(looper).asCoroutineDispatcher()
}

// Logs the error and passes it on to the default uncaught exception handler.
private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.error("EngineScope", "engineScopeError: ${ExceptionUtils.stackTraceString(exception)}")
        val currentThread = Thread.currentThread()
        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        uncaughtExceptionHandler?.uncaughtException(currentThread, exception)
    }
}

/**
 * Immediate dispatch runs work directly when the caller is already on the engine thread, without
 * posting it.
 */
val scope = CoroutineScope(
    dispatcher.immediate + exceptionHandler + SupervisorJob()
)
