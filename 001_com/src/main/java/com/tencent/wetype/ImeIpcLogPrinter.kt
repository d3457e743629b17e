/*
 * Prints IPC log calls through warnTag after formatting the message with its arguments; minLevel
 * returns Log.VERBOSE, the lowest Android level, so no standard level is dropped.
 */
package com.tencent.wetype

import android.util.Log
import com.tencent.wetype.plugin.hld.utils.warnTag
import ipc.Printer2
import app.log.Logger2

class ImeIpcLogPrinter : Printer2 {

    override fun log(level: Int, TAG: String?, msg: String?, vararg args: Any?) {
        if (level < minLevel()) {
            return
        }

        // A null TAG or msg, or a format string that does not match args, throws inside
        // runCatching and ends as a warning instead of reaching the caller.
        val result = kotlin.runCatching {
            val content = String.format(msg!!, *args)
            warnTag(TAG!!, content)
        }

        val e = result.exceptionOrNull()
        if (e != null) {
            Logger2.warn("ImeIPCLogPrinter", "printLog failed， ${e.message}")
            return
        }
    }

    override fun minLevel(): Int {
        return Log.VERBOSE
    }
}
