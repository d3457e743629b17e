/*
 * Accumulates CPU jiffies, per-thread jiffies and runnable counts from repeated samples. Once more
 * than ten minutes of sampled time has built up, it reports CPU use normalized to a ten-minute
 * window. recordJiffies feeds the jiffies total, the elapsed time and the per-thread map, while
 * recordRunnable and recordMainRunnable count how often each key shows up. reportCpuRule logs and
 * reports the totals with a text summary of the top entries, then calls reportThreadTime for the
 * two heaviest threads before the counters are cleared. The maps are plain HashMaps with no
 * locking in this class.
 */
package com.tencent.wetype

import com.tencent.matrix.batterycanary.monitor.feature.JiffiesMonitorFeature
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.BatteryReportTag
import app.log.Logger2

class CpuJiffiesTracker {

    /**
     * 单位jiffies, 1 jiffies = 10ms
     */
    private var cpuJiffies = 0L

    /**
     * 单位ms
     */
    private var elapsedTime = 0L

    /**
     * Thread name to summed jiffies, merged across samples by name.
     */
    private val threadJiffies = HashMap<String, Long>()

    private val runnableCount = HashMap<String, Long>()

    private val mainRunnableCount = HashMap<String, Long>()


    fun reportCpuRule(scope: String, reportTime: Long) {
        // More than 600,000 ms is required, so exactly ten minutes of samples reports nothing and
        // the counters keep accumulating.
        if (elapsedTime > 600 * 1000) {

            // Divides by the number of ten-minute windows: 1,200,000 ms is 2.0 windows, so 3,000
            // jiffies give 1,500 per ten minutes.
            val cpuJiffiesPerTenMinute = cpuJiffies / (elapsedTime / 10F / 60 / 1000)

            // 10分钟内jiffies占比
            val cpuUsage = cpuJiffiesPerTenMinute / (60 * 1000F)

            Logger2.info(
                "CpuBatteryRule",
                "scope:$scope cpuJiffiesPerTenMinute:$cpuJiffiesPerTenMinute cpuUsage:$cpuUsage"
            )

            ImeLogReporter.reportBatteryStat(
                BatteryReportTag.battery_cpu,
                scope,
                elapsedTime / 10F / 60 / 1000,
                cpuJiffies.toDouble(),
                cpuJiffiesPerTenMinute.toDouble(),
                cpuUsage.toDouble(),
                otherState = describeRunningState(),
                reportTime = reportTime
            )

            // Runs while elapsedTime is still above the threshold and the thread map is still
            // filled; reportThreadTime clears the counters itself, so the reset after it finds
            // them already zeroed.
            reportThreadTime(scope, reportTime)
            resetCounters()
        }
    }

    fun reportThreadTime(scope: String, reportTime: Long) {
        if (elapsedTime > 600 * 1000) {
            val tenMinuteIndex = elapsedTime / 10F / 60 / 1000

            // 获取jiffies最大的前两个
            threadJiffies.toList().asSequence()
                .sortedWith(ThreadJiffiesComparator())
                .take(2)
                .forEach {
                    ImeLogReporter.reportBatteryStat(
                        BatteryReportTag.battery_thread_time,
                        scope,
                        tenMinuteIndex,
                        it.second.toDouble(),
                        0.0,
                        otherState = it.first,
                        reportTime = reportTime
                    )
                }

            resetCounters()
        }
    }

    /**
     * Each section is written only when its map is non-empty, so with no data the summary is an
     * empty string; each entry ends in a newline but the section labels do not.
     */
    private fun describeRunningState() = buildString {
        if (threadJiffies.isNotEmpty()) {
            append("thread running Top3:")
            threadJiffies.toList().asSequence()
                .sortedWith(ThreadTop3Comparator())
                .take(3)
                .forEach {
                    append("(name:${it.first} jiffies:${it.second})\n")
                }
        }

        if (runnableCount.isNotEmpty()) {
            append("runnable count Top3")
            runnableCount.toList().asSequence()
                .sortedWith(RunnableCountComparator())
                .take(3)
                .forEach {
                    append("(name:${it.first} jiffies:${it.second})\n")
                }
        }

        if (mainRunnableCount.isNotEmpty()) {
            append("main runnable count top3")
            mainRunnableCount.toList().asSequence()
                .sortedWith(MainRunnableCountComparator())
                .take(3)
                .forEach {
                    append("(name:${it.first} count:${it.second})\n")
                }
        }
    }

    private fun resetCounters() {
        cpuJiffies = 0L
        elapsedTime = 0L
        threadJiffies.clear()
        mainRunnableCount.clear()
    }

    /**
     * All four comparators order pairs by their Long value from largest to smallest, by passing
     * the arguments to compareValues in swapped order.
     */
    class RunnableCountComparator : Comparator<Pair<String, Long>> {
        override fun compare(o1: Pair<String, Long>, o2: Pair<String, Long>): Int {
            return compareValues(o2.second, o1.second)
        }
    }

    class MainRunnableCountComparator : Comparator<Pair<String, Long>> {
        override fun compare(o1: Pair<String, Long>, o2: Pair<String, Long>): Int {
            return compareValues(o2.second, o1.second)
        }
    }

    class ThreadJiffiesComparator : Comparator<Pair<String, Long>> {
        override fun compare(o1: Pair<String, Long>, o2: Pair<String, Long>): Int {
            return compareValues(o2.second, o1.second)
        }
    }

    class ThreadTop3Comparator : Comparator<Pair<String, Long>> {
        override fun compare(o1: Pair<String, Long>, o2: Pair<String, Long>): Int {
            return compareValues(o2.second, o1.second)
        }
    }

    fun recordJiffies(
        elapsedTime: Long,
        jiffiesTotal: Long,
        top3Thread: List<JiffiesMonitorFeature.JiffiesSnapshot.ThreadJiffiesSnapshot>
    ) {
        // An empty thread list drops the whole sample, including its total jiffies and elapsed
        // time, so such periods never count toward the ten-minute gate.
        if (top3Thread.isEmpty()) {
            return
        }

        cpuJiffies += jiffiesTotal
        this.elapsedTime += elapsedTime

        // 记录每个线程的jiffies
        top3Thread.forEach {
            // Threads with the same name, in one sample or in several, add into a single entry.
            threadJiffies[it.name] =
                (threadJiffies[it.name] ?: 0L) + it.get().toLong()
        }
    }

    fun recordMainRunnable(runnables: Map<String, Long>) {
        // Adds one per key per call; the Long values in the map are ignored.
        runnables.entries.forEach {
            mainRunnableCount[it.key] = (mainRunnableCount[it.key] ?: 0L) + 1L
        }
    }

    fun recordRunnable(runnables: Map<String, Long>) {
        runnables.entries.forEach {
            runnableCount[it.key] = (runnableCount[it.key] ?: 0L) + 1L
        }
    }
}
