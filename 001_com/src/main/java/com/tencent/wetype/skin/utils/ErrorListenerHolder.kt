package com.tencent.wetype.skin.utils

/**
 * Holds the one listener told about uncaught failures in the skin code's coroutines.
 */
object ErrorListenerHolder {
    @Volatile
    private var listener: UncaughtExceptionListener? = null

    @JvmStatic
    fun setListener(listener: UncaughtExceptionListener?) {
        this.listener = listener
    }

    @JvmStatic
    fun getListener(): UncaughtExceptionListener? = listener
}
