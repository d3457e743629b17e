/*
 * Routes log calls to the supplied IRLog, or to android.util.Log when none is set.
 */
package app.logging

import android.util.Log
import com.tencent.raft.standard.log.IRLog

class WrappedLogger(private var logger: IRLog?) {

    fun logInfo(tag: String?, msg: String?, enable: Boolean = true) {
        // Info and debug can be switched off per call, but error logs are always written.
        if (!enable) return
        logger?.i(tag, msg)
            ?: Log.i(tag, msg)
    }

    fun logDebug(tag: String?, msg: String?, enable: Boolean = true) {
        if (!enable) return
        logger?.d(tag, msg)
            ?: Log.d(tag, msg)
    }

    fun logError(tag: String?, msg: String?) {
        logger?.e(tag, msg)
            ?: Log.e(tag, msg)
    }

    fun logErrorWithThrowable(
        tag: String?, msg: String?, throwable: Throwable?
    ) {
        // Passes the throwable on, so its stack trace reaches whichever logger is used.
        logger?.e(tag, msg, throwable)
            ?: Log.e(tag, msg, throwable)
    }
}
