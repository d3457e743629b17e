// Stand-in for the maker's performance-monitoring SDK: battery monitor core; creates the enabled
// features and configures each with itself.
package com.tencent.matrix.batterycanary.monitor;

import com.tencent.matrix.batterycanary.monitor.feature.MonitorFeature;

import java.util.ArrayList;
import java.util.List;

public class BatteryMonitorCore {
    private final BatteryMonitorConfig config;
    private final List<MonitorFeature> features = new ArrayList<>();

    public BatteryMonitorCore(BatteryMonitorConfig config) {
        this.config = config;
        for (Class<? extends MonitorFeature> cls : config.features) {
            try {
                MonitorFeature feature = cls.getDeclaredConstructor().newInstance();
                feature.configure(this);
                features.add(feature);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create feature " + cls.getName(), e);
            }
        }
    }

    public BatteryMonitorConfig getConfig() {
        return config;
    }

    public <T extends MonitorFeature> T getMonitorFeature(Class<T> cls) {
        for (MonitorFeature feature : features) {
            if (cls.isInstance(feature)) {
                return cls.cast(feature);
            }
        }
        return null;
    }
}
