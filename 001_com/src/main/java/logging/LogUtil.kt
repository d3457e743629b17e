/*
 * Forwards a skin class's log lines to LogManager under provider.TAG. log and info both go to
 * LogManager.info, so either reaches the listener or Logger2 as an info line.
 */
package logging

import com.tencent.wetype.plugin.hld.utils.TagProvider

/** Logs for a skin class under its TAG, through LogManager. */
object LogUtil {
    @JvmStatic
    fun log(provider: TagProvider, msg: String) = LogManager.info(provider.TAG, msg)

    @JvmStatic
    fun info(provider: TagProvider, msg: String) = LogManager.info(provider.TAG, msg)

    @JvmStatic
    fun warn(provider: TagProvider, msg: String) = LogManager.warn(provider.TAG, msg)

    @JvmStatic
    fun error(provider: TagProvider, msg: String) = LogManager.error(provider.TAG, msg)
}
