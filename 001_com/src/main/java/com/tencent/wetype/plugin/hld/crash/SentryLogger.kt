/*
 * Sends the Sentry SDK's internal log messages into the app's own tagged logging helpers. Every
 * `ILogger` overload builds its text lazily and passes it to one private writer, which maps each
 * Sentry level to a logging helper. `isEnabled` accepts every level, so nothing is dropped before
 * formatting.
 */
package com.tencent.wetype.plugin.hld.crash

import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.error
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import io.sentry.ILogger
import io.sentry.SentryLevel
import app.log.Logger2

/**
 * Forwards the Sentry SDK's own log output to the IME log.
 */
class SentryLogger : ILogger, TagProvider {
    override val TAG = "SENTRY_SDK"

    /**
     * The message lambda runs inside `runCatching`, so a throw while building the text is caught
     * and reported at verbose level, for example a format string that does not match its
     * arguments.
     */
    private fun writeLog(level: SentryLevel, message: () -> String) {
        runCatching {
            val content = message()
            when (level) {
                // INFO and WARNING both go to warn. DEBUG also goes to warn, tagged "[Debug]". Any
                // other level falls through to debug.
                SentryLevel.INFO -> warn(msg = content)
                SentryLevel.WARNING -> warn(msg = content)
                SentryLevel.FATAL -> fatal(msg = content)
                SentryLevel.ERROR -> error(msg = content)
                SentryLevel.DEBUG -> warn(msg = "[Debug]$content")
                else -> debug(msg = content)
            }
        }.onFailure {
            verbose(msg = "log printLog failed， ${it.message}")
        }
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        writeLog(level = level) {
            "${String.format(message, *args)}\n${Logger2.stackTraceOf(throwable)}"
        }
    }

    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        writeLog(level = level) {
            "$message\n${Logger2.stackTraceOf(throwable)}"
        }
    }

    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        writeLog(level = level) {
            String.format(message, *args)
        }
    }

    /**
     * Returns true even for a null level, so the SDK hands over all of its messages.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        return true
    }
}
