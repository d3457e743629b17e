/*
 * Implements the hot-fix SDK's log interface by forwarding each call to the Logger2 method of the
 * same level, with tag and message unchanged.
 */
package app.log

import com.tencent.rfix.loader.log.RFixLog

/** Sends the hot-fix SDK's log lines to the app's log. */
class RFixLogAdapter : RFixLog.RFixLogImpl {
    override fun v(tag: String, msg: String) = Logger2.v(tag, msg)

    override fun d(tag: String, msg: String) = Logger2.d(tag, msg)

    override fun i(tag: String, msg: String) = Logger2.i(tag, msg)

    override fun w(tag: String, msg: String) = Logger2.w(tag, msg)

    override fun e(tag: String, msg: String) = Logger2.e(tag, msg)

    /**
     * The overload with a throwable goes to Logger2.error rather than Logger2.e and passes the
     * throwable on, which may be null.
     */
    override fun e(tag: String, msg: String, t: Throwable?) = Logger2.error(tag, msg, t)
}
