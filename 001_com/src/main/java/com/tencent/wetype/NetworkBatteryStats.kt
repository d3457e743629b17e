/*
 * Accumulates Wi-Fi and mobile byte counts from radio snapshots, socket traffic totals and
 * per-type socket records, and reports them once more than ten minutes of sampled time has built
 * up. accumulateRadioStats advances the elapsed time that gates reportNetworkRule, while
 * recordSocket adds socket bytes without touching it. The report converts bytes to KB, divides by
 * the number of ten-minute windows, attaches the socket type with the most bytes and then resets
 * the counters. mobileCount and wifiCount are public and volatile, so callers can set them; this
 * class only reads and resets them.
 */
package com.tencent.wetype

import com.tencent.matrix.batterycanary.monitor.feature.TrafficMonitorFeature
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.BatteryReportTag
import app.log.Logger2

class NetworkBatteryStats {
    private var totalElapsed = 0L

    private var wifiRxBytes = 0L
    private var wifiTxBytes = 0L

    private var mobileRxBytes = 0L
    private var mobileTxBytes = 0L

    private var socketRxBytes = 0L
    private var socketTxBytes = 0L

    /**
     * Keyed by socket type: the first SocketStat for a type is stored as is, and later ones add
     * their bytes into that stored object.
     */
    private val sockets = HashMap<Int, SocketStat>()

    @Volatile
    var mobileCount = 0L

    @Volatile
    var wifiCount = 0L

    private fun buildNetworkState(): String = buildString {
        if (sockets.isEmpty()) {
            // buildString is inline, so this return leaves buildNetworkState itself with an empty
            // string.
            return ""
        }

        // Sorted by bytes from largest to smallest, so index 0 is the socket type with the most
        // bytes.
        val firstSocket = sockets.toList().sortedWith(SocketBytesComparator())[0].second

        append("network running Top:\n")
        append("bytes:${firstSocket.bytes}").append("\n")
        append(
            firstSocket.description
        )
    }

    private fun resetCounters() {
        wifiRxBytes = 0L
        wifiTxBytes = 0L

        mobileRxBytes = 0L
        mobileTxBytes = 0L

        socketTxBytes = 0L
        socketRxBytes = 0L
        totalElapsed = 0L

        mobileCount = 0L
        wifiCount = 0L
    }

    class SocketStat {
        var type: Int = 0
        var bytes = 0L
        var description: String = ""
    }

    class SocketBytesComparator : Comparator<Pair<Int, SocketStat>> {
        override fun compare(
            o1: Pair<Int, SocketStat>,
            o2: Pair<Int, SocketStat>
        ): Int {
            return compareValues(o2.second.bytes, o1.second.bytes)
        }
    }


    fun recordSocket(rx: Long, tx: Long, socket: SocketStat) {
        socketRxBytes += rx
        socketTxBytes += tx

        if (sockets[socket.type] != null) {
            sockets[socket.type]?.apply {
                bytes += socket.bytes
            }
        } else {
            sockets[socket.type] = socket
        }
    }

    fun accumulateRadioStats(elapsedTime: Long, radioStatSnapshot: TrafficMonitorFeature.RadioStatSnapshot) {
        // Only this method advances totalElapsed, so without radio snapshots reportNetworkRule
        // never fires.
        totalElapsed += elapsedTime
        wifiRxBytes += radioStatSnapshot.wifiRxBytes.get()
        wifiTxBytes += radioStatSnapshot.wifiTxBytes.get()
        mobileRxBytes += radioStatSnapshot.mobileRxBytes.get()
        mobileTxBytes += radioStatSnapshot.mobileTxBytes.get()
    }

    fun reportNetworkRule(scope: String, reportTime: Long) {
        // More than 600,000 ms is required, the same gate as the CPU report.
        if (totalElapsed > 600 * 1000) {
            // 到达10分钟
            val tenMinuteIndex = totalElapsed / 10F / 60 / 1000
            val wifiTotalBytes = (wifiRxBytes + wifiTxBytes)
            val mobileTotalBytes = (mobileRxBytes + mobileTxBytes)

            // kb
            val socketTotalBytes = (socketTxBytes + socketRxBytes) / 1024F
            val socketTotalBytesPerTenMinute = socketTotalBytes / tenMinuteIndex
            val netTotalBytes = (wifiTotalBytes + mobileTotalBytes) / 1024F
            val netTotalBytesPerTenMinute = netTotalBytes / tenMinuteIndex

            Logger2.info(
                "NetworkBatteryRule",
                "scope:$scope tenMinute:$tenMinuteIndex totalKbPerTenMinute:$netTotalBytesPerTenMinute socketKbPerTenMinute:$socketTotalBytesPerTenMinute mobileCount:$mobileCount wifiCount:$wifiCount"
            )

            ImeLogReporter.reportBatteryStat(
                BatteryReportTag.battery_network,
                scope,
                tenMinuteIndex,
                socketTotalBytes.toDouble(),
                socketTotalBytesPerTenMinute.toDouble(),
                netTotalBytes.toDouble(),
                netTotalBytesPerTenMinute.toDouble(),
                mobileCount.toDouble(),
                wifiCount.toDouble(),
                otherState = buildNetworkState(),
                reportTime = reportTime
            )

            // Clears the byte totals, the elapsed time and both counts; the sockets map is not
            // cleared here, so the per-type totals carry into the next report.
            resetCounters()
        }
    }
}
