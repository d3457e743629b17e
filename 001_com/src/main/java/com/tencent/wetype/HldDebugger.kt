package com.tencent.wetype

import android.content.Context
import app.cache.StoragePaths
import app.log.AppContext2
import java.io.File
import xlog.XlogSetup

/** Sets up this process's log files. */
class HldDebugger private constructor(private val context: Context) {

    /**
     * Logs of each process go to files named after namePrefix in StoragePaths' xlog folder, where
     * the log upload reads them, each file holding at most maxFileSize bytes; lines wait in the
     * internal cache until written. Debug builds also echo them to the console.
     */
    fun iniLoger(namePrefix: String, maxFileSize: Int) {
        val cacheDir = File(context.filesDir, "xlog_cache").absolutePath
        val logDir = StoragePaths.getXlogDir()
        XlogSetup.setupXLog(true, cacheDir, logDir, null, AppContext2.isDebugBuild(), true, namePrefix, maxFileSize)
    }

    companion object {
        @JvmStatic
        fun forContext(context: Context): HldDebugger = HldDebugger(context)
    }
}
