/*
 * Callback notified with an uncaught throwable and the thread it occurred on.
 */
package com.tencent.wetype.skin.utils;

public interface UncaughtExceptionListener {
    void onUncaughtException(Throwable th, Thread thread);
}
