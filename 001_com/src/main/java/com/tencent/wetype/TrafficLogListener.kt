/*
 * Counts socket traffic events into the foreground or background statistics by network type, using
 * the foreground flow's current value to pick the bucket. Each event adds one to a counter
 * whatever its flow size, and background events are also logged.
 */
package com.tencent.wetype

import app.log.Logger2
import com.tencent.matrix.traffic.TrafficPlugin

class TrafficLogListener(private val plugin: TrafficPlugin) : TrafficPlugin.TrafficLog {
    override fun socketTraffic(timeStamp: Long, flow: Int, isReceive: Boolean) {
        if (!MatrixBoot.innerIsAppForegroundFlow.value) {
            Logger2.log("Matrix.MatrixBoot", "background socket traffic time:$timeStamp isReceive:$isReceive wifi:${plugin.isWifi()}")
            if (plugin.isWifi()) {
                MatrixBoot.bgBatteryStatistics.trafficStats.wifiCount++
            } else {
                MatrixBoot.bgBatteryStatistics.trafficStats.mobileCount++
            }
        } else {
            if (plugin.isWifi()) {
                MatrixBoot.fgBatteryStatistics.trafficStats.wifiCount++
            } else {
                MatrixBoot.fgBatteryStatistics.trafficStats.mobileCount++
            }
        }
    }
}
