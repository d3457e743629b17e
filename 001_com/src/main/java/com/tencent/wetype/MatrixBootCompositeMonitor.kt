/*
 * Wraps the battery monitor's composite sampling so that each snapshot is returned exactly as the
 * base class produced it. Health-stats snapshots also have their estimated power per component and
 * their CPU, radio, media and clock times written to the log under one tag.
 */
package com.tencent.wetype

import app.log.Logger2
import com.tencent.matrix.batterycanary.monitor.BatteryMonitorCore
import com.tencent.matrix.batterycanary.monitor.feature.CompositeMonitors
import com.tencent.matrix.batterycanary.monitor.feature.MonitorFeature
import com.tencent.matrix.batterycanary.stats.HealthStatsFeature

class MatrixBootCompositeMonitor : CompositeMonitors {

    /**
     * The stage and core arguments reach the superclass in reverse order, with core first.
     */
    constructor(stage: String, core: BatteryMonitorCore) : super(core, stage)

    override fun statCurrSnapshot(snapshotClass: Class<out MonitorFeature.Snapshot<*>>): MonitorFeature.Snapshot<*>? {
        val snapshot = super.statCurrSnapshot(snapshotClass)
        // Any other snapshot type, or a null result, skips both log lines and passes straight
        // through.
        if (snapshot is HealthStatsFeature.HealthStatsSnapshot) {
            val cpuPower = snapshot.cpuPower
            val wakelocksPower = snapshot.wakelocksPower
            val mobilePower = snapshot.mobilePower
            val wifiPower = snapshot.wifiPower
            val blueToothPower = snapshot.blueToothPower
            val audioPower = snapshot.audioPower
            val videoPower = snapshot.videoPower
            val screenPower = snapshot.screenPower
            val systemServicePower = snapshot.systemServicePower
            val idlePower = snapshot.idlePower
            Logger2.info(
                "Matrix.MatrixBoot",
                "power cpu:" + cpuPower + " wakelock:" + wakelocksPower
                        + " mobile:" + mobilePower + " wifi:" + wifiPower
                        + " blueTooth:" + blueToothPower + " audio:" + audioPower + " video:" + videoPower
                        + " screen:" + screenPower + " system:" + systemServicePower + " idle:" + idlePower
            )

            // A second log line carries the time fields, so the power figures and time figures of
            // one snapshot appear as two consecutive entries.
            val cpuUsrTimeMs = snapshot.cpuUsrTimeMs
            val cpuSysTimeMs = snapshot.cpuSysTimeMs
            val mobileRadioActiveMs = snapshot.mobileRadioActiveMs
            val videoMs = snapshot.videoMs
            val audioMs = snapshot.audioMs
            val realTimeMs = snapshot.realTimeMs
            val upTimeMs = snapshot.upTimeMs
            Logger2.info(
                "Matrix.MatrixBoot",
                "cpuUserTime:" + cpuUsrTimeMs
                        + " cpuSysTime:" + cpuSysTimeMs + " mobileActive:" + mobileRadioActiveMs
                        + " videoMs:" + videoMs + " audioMs:" + audioMs + " realTimeMs:" + realTimeMs
                        + " upTimeMs:" + upTimeMs
            )
        }
        // The snapshot is returned unchanged, because the logging above only reads its fields.
        return snapshot
    }
}
