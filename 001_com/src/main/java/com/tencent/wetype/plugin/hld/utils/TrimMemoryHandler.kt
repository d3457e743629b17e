package com.tencent.wetype.plugin.hld.utils

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.log.Logger2

/** Answers the system's requests to trim memory, one instance per process. */
class TrimMemoryHandler private constructor(private val context: Context) {

    fun onTrim(level: Int) {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
        Logger2.i(TAG, "onTrim level:$level availMem:${info.availMem} lowMemory:${info.lowMemory}")
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            SQLiteDatabase.releaseMemory()
        }
        // Near the end of the background list the process may be killed without notice, so the
        // buffered log lines are written out now.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            Logger2.flush()
        }
    }

    companion object {
        private const val TAG = "WxIme.TrimMemoryHandler"

        @Volatile
        private var instance: TrimMemoryHandler? = null

        @JvmStatic
        fun getInstance(context: Context): TrimMemoryHandler =
            instance ?: synchronized(this) {
                instance ?: TrimMemoryHandler(context.applicationContext ?: context).also { instance = it }
            }
    }
}
