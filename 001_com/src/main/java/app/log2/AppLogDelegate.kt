package app.log2

/** Where AppLogger's lines go; the app sets one that writes to its own logger. */
interface AppLogDelegate {
    fun verbose(tag: String, msg: String)

    fun debug(tag: String, msg: String)

    /** Info lines go out at debug level unless the delegate says otherwise. */
    fun info(tag: String, msg: String) = debug(tag, msg)

    fun error(tag: String, msg: String, e: Throwable?)
}
