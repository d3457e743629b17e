package app.log2

/** Where AppLogger's lines go; until one is set they are dropped. */
interface AppLogDelegate {
    fun verbose(tag: String, msg: String)

    fun debug(tag: String, msg: String)

    /** Info lines go out at debug level unless the delegate has its own. */
    fun info(tag: String, msg: String) = debug(tag, msg)

    fun error(tag: String, msg: String, e: Throwable?)
}
