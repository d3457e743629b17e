/*
 * Creates and starts a new HandlerThread named BatteryMonitor on each call.
 */
package com.tencent.wetype

import android.os.HandlerThread

object BatteryMonitorThreadProvider : Function0<HandlerThread> {
    override fun invoke(): HandlerThread {
        return HandlerThread("BatteryMonitor").apply { start() }
    }
}
