// Stand-in for the maker's performance-monitoring SDK: battery monitor plugin.
package com.tencent.matrix.batterycanary;

import com.tencent.matrix.batterycanary.monitor.BatteryMonitorConfig;
import com.tencent.matrix.batterycanary.monitor.BatteryMonitorCore;
import com.tencent.matrix.plugin.Plugin;

public class BatteryMonitorPlugin extends Plugin {
    private final BatteryMonitorCore core;

    public BatteryMonitorPlugin(BatteryMonitorConfig config) {
        core = new BatteryMonitorCore(config);
    }

    public BatteryMonitorCore core() {
        return core;
    }
}
