/*
 * Counts configuration changes between periodic ticks. When the scheduler calls report, it sends
 * the count as a configuration_change_count event and then resets it to zero.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

import app.beltalio.StatMetric;

/* 配置变更次数上报 */
public final class ConfigChangeReporter implements PeriodicReportScheduler.PeriodicReporter {
    public static final ConfigChangeReporter INSTANCE = new ConfigChangeReporter();
    private static int changeCount;

    private ConfigChangeReporter() {
    }

    static {
        // Registration runs when the class is initialized, so the first use of the class enrolls
        // it.
        PeriodicReportScheduler.INSTANCE.registerReporter(INSTANCE);
    }

    public final void increment() {
        changeCount++;
    }

    @Override
    public void report() {
        int count = changeCount;
        // A zero count sends nothing, so idle periods produce no event.
        if (count > 0) {
            ImeLogReporter.INSTANCE.reportSpecialEvent(StatMetric.configuration_change_count, count, null, 0L, 0L);
            changeCount = 0;
        }
    }
}
