/*
 * Sums power and time figures over successive addPower calls and sends the totals to the battery
 * report once enough has built up. Each addPower adds one interval's values to the running fields.
 * report checks a threshold, sends everything through ImeLogReporter and then clears the sums with
 * reset, so the next report covers only later intervals.
 */
package com.tencent.wetype

import app.log.Logger2
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.BatteryReportTag

class PowerAccumulator {
    private var processTimeMs = 0L
    private var cpuPower = 0.0
    private var wifiPower = 0.0
    private var mobilePower = 0.0
    private var otherPower = 0.0
    private var videoPower = 0.0
    private var audioPower = 0.0
    private var idlePower = 0.0
    /**
     * Neither addPower nor reset changes this public field, so report sends whatever value a
     * caller last assigned to it.
     */
    var totalPower = 0.0
    private var mobileActiveMs = 0L

    fun addPower(
        during: Long,
        cpuPower: Double,
        wifiPower: Double,
        mobilePower: Double,
        otherPower: Double,
        audioPower: Double,
        videoPower: Double,
        idlePower: Double,
        mobileRadioActiveMs: Long
    ) {
        this.processTimeMs += during
        this.cpuPower += cpuPower
        this.wifiPower += wifiPower
        this.mobilePower += mobilePower
        this.otherPower += otherPower
        this.videoPower += videoPower
        this.audioPower += audioPower
        this.idlePower += idlePower
        this.mobileActiveMs += mobileRadioActiveMs
        Logger2.info(
            "Matrix.MatrixBoot",
            "addPower processTime:" + during
                    + " cpuPower:" + cpuPower + " wifiPower:" + wifiPower + " mobilePower:" + mobilePower + " otherPower:" + otherPower +
                    " mobileActiveMs:" + mobileRadioActiveMs
        )
    }

    fun report(scope: String, version: Long, mode: MatrixMode) {
        // The divisor is 10 × 60 × 1000 = 600000, so for example 120000 ms yields 0.2.
        val processTimeMin = this.processTimeMs / 10.0f / 60 / 1000
        // Reports only after more than 60000 ms of accumulated time and some mobile or wifi power.
        // Otherwise the sums are kept and keep growing until a later call passes. For example,
        // 90000 ms with mobilePower 0.005 and wifiPower 0.01 fails both power checks.
        if (this.processTimeMs > 60000L && (this.mobilePower >= 0.01 || this.wifiPower > 0.01)) {
            ImeLogReporter.reportBattery(
                BatteryReportTag.battery_battery,
                scope,
                processTimeMin,
                this.cpuPower,
                this.videoPower,
                this.wifiPower,
                this.audioPower,
                this.mobilePower,
                this.idlePower,
                this.mobileActiveMs,
                this.totalPower,
                this.otherPower,
                mode = mode.value.toString(),
                version = version
            )
            reset()
        }
    }

    fun reset() {
        this.processTimeMs = 0L
        this.cpuPower = 0.0
        this.wifiPower = 0.0
        this.mobilePower = 0.0
        this.otherPower = 0.0
        this.videoPower = 0.0
        this.audioPower = 0.0
        this.idlePower = 0.0
        this.mobileActiveMs = 0L
    }
}
