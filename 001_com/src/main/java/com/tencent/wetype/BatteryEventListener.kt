/*
 * Reacts to battery and screen events by recording charging and screen state on MatrixBoot and,
 * when conditions allow, launching MatrixBoot.reMonitorCompositeJob on the app scope with the
 * matrix dispatcher. The two active handlers share one gate: a battery canary plugin must exist,
 * the mode must be FullBattery, the device must not be charging, and outside debug builds Wi-Fi
 * must not be reported. Every callback returns false, and the low-energy, full-charge, temperature
 * and plain state callbacks do nothing else.
 */
package com.tencent.wetype

import android.content.Intent
import ext.isTrue
import app.log.AppContext2
import app.log.Logger2
import com.tencent.matrix.batterycanary.BatteryEventDelegate
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.launch

class BatteryEventListener(private val mode: MatrixMode) : BatteryEventDelegate.Listener.ExListener {
    override fun onAppLowEnergy(state: BatteryEventDelegate.BatteryState, holdTime: Long): Boolean {
        return false
    }

    override fun onBatteryFullCharged(state: BatteryEventDelegate.BatteryState): Boolean {
        return false
    }

    // 系统电量变化
    override fun onBatteryPowerChanged(batteryState: BatteryEventDelegate.BatteryState, levelPct: Int): Boolean {
        // Charging state is stored before any gate, so it stays current even when the re-monitor
        // is skipped.
        MatrixBoot.isCharge = batteryState.isCharging
        Logger2.log("Matrix.MatrixBoot", "levelPct:$levelPct")
        if (MatrixBoot.batteryCanaryPlugin == null) {
            return false
        }
        if (mode != MatrixMode.FullBattery) {
            return false // just call at full battery
        }
        // Outside debug builds, a Wi-Fi report skips the re-monitor; in debug builds this check
        // never blocks.
        if (MatrixBoot.trafficPlugin?.isWifi().isTrue && !AppContext2.isDebug()) {
            return false
        }
        if (batteryState.isCharging) {
            return false
        }
        // The job runs asynchronously, so this callback returns before the job finishes.
        ViewScopes.appScope.launch(MatrixBoot.matrixDispatcher) {
            MatrixBoot.reMonitorCompositeJob(mode)
        }
        return false
    }

    override fun onBatteryTemperatureChanged(state: BatteryEventDelegate.BatteryState, temperature: Int): Boolean {
        return false // Ignored
    }

    override fun onBatteryStateChanged(batteryState: BatteryEventDelegate.BatteryState, isCharging: Boolean): Boolean {
        return false
    }

    override fun onStateChanged(batteryState: BatteryEventDelegate.BatteryState, action: String?): Boolean {
        MatrixBoot.isCharge = batteryState.isCharging
        // Screen state is updated before the gates run; actions other than screen on or off leave
        // isScreenOn unchanged.
        if (action == Intent.ACTION_SCREEN_OFF) {
            MatrixBoot.isScreenOn = false
        } else if (action == Intent.ACTION_SCREEN_ON) {
            MatrixBoot.isScreenOn = true
        }
        if (MatrixBoot.batteryCanaryPlugin == null) {
            return false
        }
        if (mode != MatrixMode.FullBattery) {
            return false // just call at full battery
        }
        if (MatrixBoot.trafficPlugin?.isWifi().isTrue && !AppContext2.isDebug()) {
            return false
        }
        if (batteryState.isCharging) {
            return false
        }
        // Both screen transitions start the same job, and any other action that gets this far
        // launches nothing.
        if (action == Intent.ACTION_SCREEN_OFF) {
            // screen off
            ViewScopes.appScope.launch(MatrixBoot.matrixDispatcher) {
                MatrixBoot.reMonitorCompositeJob(mode)
            }
        } else if (action == Intent.ACTION_SCREEN_ON) {
            // screen on
            ViewScopes.appScope.launch(MatrixBoot.matrixDispatcher) {
                MatrixBoot.reMonitorCompositeJob(mode)
            }
        }
        return false
    }

    override fun onStateChanged(state: String): Boolean {
        return false
    }
}
