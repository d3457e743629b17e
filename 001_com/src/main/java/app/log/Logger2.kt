/*
 * Every public logging method, whatever its name, ends in emit, emitLazy or the throwable form of
 * emit; the three differ only in when the message text is built. Set-up runs in order: setImpl
 * installs the writer, setCompressEnabled has to come before initXLog because the writer's open
 * reads the flag only then, and initXLog fixes the level and console flag. The level, console flag
 * and writer are volatile fields that any thread reads without a lock.
 */
package app.log

import android.util.Log
import java.util.IllegalFormatException

/**
 * The app's logger. Levels run 0 verbose, 1 debug, 2 info, 3 warn, 4 error, 5 fatal, 6 none; a
 * message below the current level is dropped before it is formatted. Messages go to
 * android.util.Log while the console is open (or while no LogImpl is set), and to the LogImpl that
 * XlogSetup installs.
 */
object Logger2 {
    /**
     * Android's Log priorities are these levels plus 2: VERBOSE 0 becomes 2, ERROR 4 becomes 6,
     * and FATAL 5 becomes 7, the assert priority.
     */
    private const val VERBOSE = 0
    private const val DEBUG = 1
    private const val INFO = 2
    private const val WARN = 3
    private const val ERROR = 4
    private const val FATAL = 5

    /**
     * Messages with a level below this are dropped; 6 drops every message, since no method logs
     * above FATAL.
     */
    @Volatile
    private var level = INFO

    @Volatile
    private var consoleOpen = true

    @Volatile
    private var compress = false

    @Volatile
    private var impl: LogImpl? = null

    /** The log file writer behind the logger. */
    interface LogImpl {
        fun open(level: Int, console: Boolean, cacheDir: String?, logDir: String?, namePrefix: String?, cacheDays: Int, compress: Boolean)

        fun setLevel(level: Int)

        fun write(level: Int, tag: String, msg: String)

        fun flush()
    }

    /** Size and age limits of the log files; offered by a LogImpl that keeps files. */
    interface LogConfig {
        fun setMaxFileSize(instance: Long, size: Long)

        fun setMaxAliveTime(instance: Long, seconds: Long)
    }

    @JvmStatic
    fun setImpl(impl: LogImpl?) {
        this.impl = impl
    }

    /**
     * Null unless the installed writer also implements LogConfig.
     */
    @JvmStatic
    fun getLogConfig(): LogConfig? = impl as? LogConfig

    @JvmStatic
    fun setCompressEnabled(enabled: Boolean) {
        compress = enabled
    }

    /** console is 1 to keep writing to android.util.Log as well, 0 to write to the files only. */
    @JvmStatic
    fun initXLog(level: Int, console: Int, cacheDir: String?, logDir: String?, namePrefix: String?, cacheDays: Int) {
        // The level and console flag change even when no writer is installed; only open is skipped
        // then.
        this.level = level
        consoleOpen = console != 0
        impl?.open(level, consoleOpen, cacheDir, logDir, namePrefix, cacheDays, compress)
    }

    @JvmStatic
    fun setLogLevel(level: Int, syncImpl: Boolean) {
        this.level = level
        // With syncImpl false only this filter moves, so the writer can still drop or keep
        // messages by its own level.
        if (syncImpl) impl?.setLevel(level)
    }

    @JvmStatic
    fun getLogLevel(): Int = level

    @JvmStatic
    fun getLevel(): Int = level

    /**
     * True lowers the level to DEBUG (1), false sets INFO (2), and both also reach the writer.
     */
    @JvmStatic
    fun setDebugLogEnabled(enabled: Boolean) = setLogLevel(if (enabled) DEBUG else INFO, true)

    @JvmStatic
    fun setDebug(debug: Boolean) = setDebugLogEnabled(debug)

    @JvmStatic
    fun flush() {
        impl?.flush()
    }

    @JvmStatic
    fun stackTraceOf(tr: Throwable?): String = Log.getStackTraceString(tr)

    /**
     * Each frame is written as "at " plus the frame, one per line, with no trailing newline.
     */
    @JvmStatic
    fun getStackTrace(stack: Array<StackTraceElement>): String = stack.joinToString("\n") { "at $it" }

    private fun emit(level: Int, tag: String?, msg: String?, args: Array<out Any?>) {
        // The level check comes first so that a dropped message costs no formatting.
        if (level < this.level) return
        // Without arguments the message is taken as it stands, so a '%' in it is never read as a
        // format; a null message logs as empty text.
        val text = if (msg == null) "" else if (args.isEmpty()) msg else formatMessage(msg, args)
        val t = tag ?: ""
        // The writer is read once, so a concurrent setImpl can't make the write and the console
        // decision see different writers.
        val out = impl
        out?.write(level, t, text)
        // With no writer installed the console is always used, so messages are not lost; for
        // example WARN (3) is printed at priority 5.
        if (consoleOpen || out == null) Log.println(level + 2, t, text)
    }

    /** A format the arguments don't fit is logged as it stands, followed by the arguments. */
    private fun formatMessage(format: String, args: Array<out Any?>): String = try {
        String.format(format, *args)
    } catch (e: IllegalFormatException) {
        format + " " + args.contentToString()
    }

    private fun emit(level: Int, tag: String?, tr: Throwable?, msg: String?) {
        // Checked here as well so the stack trace string is not built for a dropped message.
        if (level < this.level) return
        // The text is the message, two spaces, then the stack trace; passing no arguments keeps a
        // '%' inside the trace from being read as a format.
        emit(level, tag, (msg ?: "") + "  " + Log.getStackTraceString(tr), NO_ARGS)
    }

    private fun emitLazy(level: Int, tag: String?, msg: () -> String) {
        // The lambda runs only when the level passes, so building the message costs nothing when
        // it is dropped.
        if (level >= this.level) emit(level, tag, msg(), NO_ARGS)
    }

    private val NO_ARGS = arrayOf<Any?>()

    // verbose
    @JvmStatic
    fun v(tag: String?, msg: String?, vararg args: Any?) = emit(VERBOSE, tag, msg, args)

    @JvmStatic
    fun verbose(tag: String?, msg: String?) = emit(VERBOSE, tag, msg, NO_ARGS)

    // debug
    @JvmStatic
    fun d(tag: String?, msg: String?, vararg args: Any?) = emit(DEBUG, tag, msg, args)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = emit(DEBUG, tag, msg, NO_ARGS)

    @JvmStatic
    fun debug(tag: String?, msg: () -> String) = emitLazy(DEBUG, tag, msg)

    // info
    @JvmStatic
    fun i(tag: String?, msg: String?, vararg args: Any?) = emit(INFO, tag, msg, args)

    @JvmStatic
    fun info(tag: String?, msg: String?, vararg args: Any?) = emit(INFO, tag, msg, args)

    @JvmStatic
    fun infoFormat(tag: String?, format: String?, vararg args: Any?) = emit(INFO, tag, format, args)

    @JvmStatic
    fun logFormatted(tag: String?, format: String?, vararg args: Any?) = emit(INFO, tag, format, args)

    @JvmStatic
    fun infoE(tag: String?, msg: String?) = emit(INFO, tag, msg, NO_ARGS)

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) = emit(INFO, tag, msg, NO_ARGS)

    @JvmStatic
    fun log(tag: String?, msg: String?) = emit(INFO, tag, msg, NO_ARGS)

    @JvmStatic
    fun o(tag: String?, msg: String?) = emit(INFO, tag, msg, NO_ARGS)

    @JvmStatic
    fun print(tag: String?, msg: String?) = emit(INFO, tag, msg, NO_ARGS)

    @JvmStatic
    fun write(tag: String?, msg: String?) = emit(INFO, tag, msg, NO_ARGS)

    // warn
    @JvmStatic
    fun w(tag: String?, msg: String?, vararg args: Any?) = emit(WARN, tag, msg, args)

    @JvmStatic
    fun y(tag: String?, msg: String?, vararg args: Any?) = emit(WARN, tag, msg, args)

    @JvmStatic
    fun warn(tag: String?, msg: String?, vararg args: Any?) = emit(WARN, tag, msg, args)

    @JvmStatic
    fun warnFormat(tag: String?, format: String?, vararg args: Any?) = emit(WARN, tag, format, args)

    @JvmStatic
    fun warning(tag: String?, msg: String?) = emit(WARN, tag, msg, NO_ARGS)

    @JvmStatic
    fun logWarning(tag: String?, msg: String?) = emit(WARN, tag, msg, NO_ARGS)

    // error
    @JvmStatic
    fun e(tag: String?, msg: String?, vararg args: Any?) = emit(ERROR, tag, msg, args)

    @JvmStatic
    fun e(tag: String?, msg: () -> String) = emitLazy(ERROR, tag, msg)

    @JvmStatic
    fun errorLazyTag(tag: String?, msg: () -> String) = emitLazy(ERROR, tag, msg)

    @JvmStatic
    fun k(tag: String?, msg: String?, vararg args: Any?) = emit(ERROR, tag, msg, args)

    @JvmStatic
    fun error(tag: String?, msg: String?, vararg args: Any?) = emit(ERROR, tag, msg, args)

    @JvmStatic
    fun error(tag: String?, msg: String?, tr: Throwable?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun error(tag: String?, tr: Throwable?, msg: String?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun errorFormat(tag: String?, format: String?, vararg args: Any?) = emit(ERROR, tag, format, args)

    @JvmStatic
    fun errorFormatted(tag: String?, format: String?, vararg args: Any?) = emit(ERROR, tag, format, args)

    /**
     * Message and detail are joined by one space; a null in either shows as the text null.
     */
    @JvmStatic
    fun errorWithDetail(tag: String?, msg: String?, detail: String?) = emit(ERROR, tag, "$msg $detail", NO_ARGS)

    @JvmStatic
    fun logError(tag: String?, msg: String?, tr: Throwable?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun errorWithThrowable(tag: String?, tr: Throwable?, msg: String?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun logThrowable(tag: String?, tr: Throwable?, msg: String?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun logException(tag: String?, tr: Throwable?, msg: String?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun printError(tag: String?, msg: String?) = emit(ERROR, tag, msg, NO_ARGS)

    @JvmStatic
    fun printError(tag: String?, tr: Throwable?, msg: String?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun printError(tag: String?, msg: String?, tr: Throwable?) = emit(ERROR, tag, tr, msg)

    @JvmStatic
    fun printErrStackTrace(tag: String?, tr: Throwable?, format: String?, vararg args: Any?) = q(tag, tr, format, *args)

    @JvmStatic
    fun q(tag: String?, tr: Throwable?, format: String?, vararg args: Any?) {
        // Checked before formatting so a dropped error costs no formatting.
        if (ERROR < level) return
        // Formatting happens once here, then the throwable form of emit appends the trace without
        // formatting again; a null format is logged as empty text.
        emit(ERROR, tag, tr, if (format == null || args.isEmpty()) format else formatMessage(format, args))
    }

    // fatal
    @JvmStatic
    fun f(tag: String?, msg: String?, vararg args: Any?) = emit(FATAL, tag, msg, args)

    @JvmStatic
    fun fatal(tag: String?, msg: String?) = emit(FATAL, tag, msg, NO_ARGS)
}
