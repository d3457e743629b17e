// Stand-in for the maker's performance-monitoring SDK: looks up a feature of the installed battery
// monitor plugin.
package com.tencent.matrix.batterycanary;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.batterycanary.monitor.feature.MonitorFeature;

public final class BatteryCanary {
    private BatteryCanary() {
    }

    public static <T extends MonitorFeature> T getMonitorFeature(Class<T> cls) {
        if (!Matrix.isInstalled()) {
            return null;
        }
        BatteryMonitorPlugin plugin = Matrix.with().getPluginByClass(BatteryMonitorPlugin.class);
        return plugin == null ? null : plugin.core().getMonitorFeature(cls);
    }
}
