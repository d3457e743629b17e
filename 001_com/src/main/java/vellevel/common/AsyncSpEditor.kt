/*
 * Wraps a SharedPreferences.Editor so that puts chain and the commit runs on the monitor thread
 * through ThreadManager, not on the caller's thread. A null editor makes every call a no-op.
 */
package vellevel.common

import android.content.SharedPreferences
import com.tencent.bugly.common.thread.ThreadManager
import com.tencent.rmonitor.common.logger.Logger

class AsyncSpEditor(private val editor: SharedPreferences.Editor?) {

    companion object {
        private const val TAG = "VelleVel_common_AsyncSPEditor"
    }

    fun putInt(key: String, value: Int): AsyncSpEditor {
        editor?.putInt(key, value)
        return this
    }

    fun putLong(key: String, value: Long): AsyncSpEditor {
        editor?.putLong(key, value)
        return this
    }

    /**
     * apply() and commitAsync() behave the same.
     */
    fun apply() {
        this.commitAsync()
    }

    /**
     * Returns true at once, before the commit has run; the commit's own result is discarded.
     */
    fun commitAsync(): Boolean {
        if (editor != null) {
            ThreadManager.runInMonitorThread(EditCommitTask(editor))
        }
        return true
    }

    private inner class EditCommitTask(private val edit: SharedPreferences.Editor) : Runnable {

        override fun run() {
            try {
                edit.commit()
            } catch (e: Exception) {
                // A failed commit is only logged and never reaches the caller.
                Logger.g.c(TAG, e)
            }
        }
    }
}
