// Stand-in for the maker's performance-monitoring SDK: common base of the battery-monitor
// features; keeps the core it is configured with.
package com.tencent.matrix.batterycanary.monitor.feature;

import com.tencent.matrix.batterycanary.monitor.BatteryMonitorCore;

public abstract class AbsMonitorFeature implements MonitorFeature {
    protected BatteryMonitorCore core;

    @Override
    public void configure(BatteryMonitorCore core) {
        this.core = core;
    }

    @Override
    public int weight() {
        return 0;
    }
}
