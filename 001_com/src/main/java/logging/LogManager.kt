package logging

import app.log.Logger2

/** Receives the skin code's log lines; the app sets one with LogManager.setLogListener. */
interface LogListener {
    fun info(tag: String, msg: String)

    fun warn(tag: String, msg: String)

    fun error(tag: String, msg: String)
}

/**
 * The skin code's log entry point: each line goes to the LogListener the app set, or straight to
 * Logger2 while none is set. Debug lines always go to Logger2, which drops them below its level.
 */
object LogManager {
    @Volatile
    private var listener: LogListener? = null

    @JvmStatic
    val instance: LogManager
        get() = this

    @JvmStatic
    fun setLogListener(listener: LogListener?) {
        this.listener = listener
    }

    @JvmStatic
    fun debug(tag: String, msg: String) = Logger2.debug(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) {
        listener?.info(tag, msg) ?: Logger2.info(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) {
        listener?.warn(tag, msg) ?: Logger2.warn(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        listener?.error(tag, msg) ?: Logger2.error(tag, msg)
    }
}
