/*
 * Holds one process-wide coroutine scope that runs launched work on the main thread. Uncaught
 * failures are logged and passed to an optional error listener. The SupervisorJob keeps one failed
 * child from cancelling the scope or its other children.
 */
package com.tencent.wetype.skin.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.LogManager

object AppScope {
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                LogManager.instance.log(
                    "ScopeHelper",
                    "appScopeError, ${exception.stackTraceToString()}"
                )
                val thread = Thread.currentThread()
                ErrorListenerHolder.getListener()?.onUncaughtException(exception, thread)
            }
        }

    /**
     * Main.immediate runs a launch inline when the caller is already on the main thread, instead
     * of posting it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler)

    @JvmStatic
    fun getScope(): CoroutineScope {
        return scope
    }
}
