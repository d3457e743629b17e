/*
 * Forwards error, debug and info calls to a replaceable delegate; while the delegate is null,
 * every call is silently dropped.
 */
package app.log2

object AppLogger {

    private var delegate: AppLogDelegate? = null

    fun error(tag: String, msg: String, e: Throwable?) {
        delegate?.error(tag, msg, e)

    }

    fun debug(tag: String, msg: String) {
        delegate?.debug(tag, msg)
    }

    fun info(tag: String, msg: String) {
        delegate?.info(tag, msg)
    }

    fun setDelegate(delegate: AppLogDelegate?) {
        this.delegate = delegate
    }

}
