/*
 * Starts crash reporting at most once per process, and only while standalone mode is off. Reports
 * go to either Sentry or Bugly, as CrashDetector.shouldReportCrash() decides. An observer on the
 * standalone-mode setting retries initialization if the mode turns off later, and once initialized
 * it passes every mode change to CrashReport.
 */
package com.tencent.wetype

import android.content.Context
import com.tencent.feedback.eup.CrashReport
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.crash.CrashDetector
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.launch

private var initialized = false

fun initCrash(application: Context) {
    // Registered before the early returns, so an observer is added on every call, including calls
    // made from inside this observer.
    ImeSettingUtil.registerBooleanObserver(
        "kv_key_standalone_mode_state",
        object : DualValueListener<Boolean> {
            override fun onValuesChanged(oldValue: Boolean, newValue: Boolean) {
                ViewScopes.appScope.launch {
                    warnTag("WxIme.HldApplicationLike", "standaloneModeObserver onChange, old:$oldValue, new:$newValue, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}")

                    // Covers a process that started in standalone mode: leaving that mode later
                    // triggers the deferred initialization.
                    if (!initialized && !ImeSettingUtil.isStandaloneMode()) {
                        initCrash(application)
                    }
                    if (initialized) {
                        CrashReport.updateStandaloneMode(ImeSettingUtil.isStandaloneMode())
                    }
                }
            }
        }
    )

    if (ImeSettingUtil.isStandaloneMode()) {
        return
    }

    if (initialized) {
        return
    }

    // Set before the backend is chosen, so any later call returns at the check above.
    initialized = true

    // true:上送sentry, false:上送bugly
    val useSentry = CrashDetector.shouldReportCrash()
    warnTag("CRASH", "initCrash application:$application, useSentry:$useSentry")
    if (useSentry) {
        initialSentry(application)
    } else {
        initialBugly(application)
    }
}
