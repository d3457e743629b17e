/*
 * Schedules a delayed call to WxElroDex.killSelfProcess() when the app goes to the background,
 * gated by FeatureUtil switches. A single killJob is shared, so a new schedule replaces the
 * pending one and cancelKill stops it. markNeedRestart arms a second path that either waits one
 * second in the main process or restarts the keyboard through WxHldService elsewhere.
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BackgroundKiller {
    private var killJob: Job? = null
    private var needRestart = false
    private const val TAG = "WxIme.BackgroundKiller"
    fun scheduleKill() {
        if (AppContext2.isMainProcess() && FeatureUtil.isKillMainProcessWhenGoToBackground()) {
            // Cancelling the previous job first makes repeated calls restart the countdown instead
            // of stacking several kills.
            killJob?.cancel()
            killJob = ViewScopes.getAppScope().launch(Dispatchers.Default) {
                val delayTime = FeatureUtil.getKillMainProcessDelayTime()
                Logger2.info(TAG, "prepare kill main process after ${delayTime}ms")
                kotlinx.coroutines.delay(delayTime)
                Logger2.info(TAG, "kill main process")
                WxElroDex.killSelfProcess()
            }
        } else if (FeatureUtil.isKillProcessWhenGoToBackgroundByTrigger()) {
            // This branch runs only when the first condition fails, and does nothing until
            // markNeedRestart has been called.
            val isNeedRestart = needRestart
            if (isNeedRestart) {
                Logger2.info(
                    TAG,
                    "prepare kill process report_db_error_need_restart:$isNeedRestart"
                )
                if (AppContext2.isMainProcess()) {
                    killJob?.cancel()
                    killJob = ViewScopes.getAppScope().launch(Dispatchers.Default) {
                        delay(1000)
                        WxElroDex.killSelfProcess()
                    }
                } else {
                    // No job is kept on this path, so cancelKill cannot stop this restart.
                    WxHldService.restartKbInHide(needReset = true, afterRestart = {
                        Logger2.warn(
                            "WxIme.ImeRFixListener",
                            "onConfig trigger restart inputmethod for report db error"
                        )
                    })
                }
            }
        }
    }

    fun cancelKill() {
        killJob?.cancel()
        killJob = null
    }

    fun markNeedRestart() {
        needRestart = true
    }
}
