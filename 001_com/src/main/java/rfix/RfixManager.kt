package rfix

import app.log.Logger2
import com.tencent.rfix.lib.RFix
import com.tencent.wetype.plugin.resources.WxHldService

/**
 * Applies hot-fix patches to the keyboard process. A patch is loaded when the process starts, so
 * a trigger marks the process for a restart, which runs once the keyboard is hidden (reset).
 */
object RfixManager {
    private const val TAG = "WxIme.RfixManager"

    @Volatile
    private var restartPending = false

    /**
     * Asks the hot-fix SDK for its load result; with a patch loaded, or with [force], the keyboard
     * process restarts the next time the keyboard is hidden.
     */
    fun triggerRfix(force: Boolean) {
        RFix.getInstance().addListener { result ->
            Logger2.i(TAG, "triggerRfix force:$force, result:$result")
            if (force || result.isSuccess) {
                restartPending = true
            }
        }
    }

    /** The keyboard was hidden: a pending trigger restarts the keyboard process now. */
    fun reset() {
        if (!restartPending) {
            return
        }
        restartPending = false
        WxHldService.restartKbInHide(needReset = true, afterRestart = {
            Logger2.warn(TAG, "trigger restart inputmethod for rfix")
        })
    }
}
