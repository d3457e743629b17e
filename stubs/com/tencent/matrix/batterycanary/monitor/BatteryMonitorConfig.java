// Stand-in for the maker's performance-monitoring SDK: battery monitor settings.
package com.tencent.matrix.batterycanary.monitor;

import android.os.HandlerThread;

import com.tencent.matrix.batterycanary.monitor.feature.MonitorFeature;

import java.util.ArrayList;
import java.util.List;

public class BatteryMonitorConfig {
    public final List<Class<? extends MonitorFeature>> features = new ArrayList<>();
    public boolean isBuiltinForegroundNotifyEnabled = true;
    public boolean isTuningPowers;
    public HandlerThread canaryThread;

    public static final class Builder {
        private final BatteryMonitorConfig config = new BatteryMonitorConfig();

        public Builder enable(Class<? extends MonitorFeature> feature) {
            if (!config.features.contains(feature)) {
                config.features.add(feature);
            }
            return this;
        }

        public Builder enableBuiltinForegroundNotify(boolean enable) {
            config.isBuiltinForegroundNotifyEnabled = enable;
            return this;
        }

        public Builder enableTuningPowers(boolean enable) {
            config.isTuningPowers = enable;
            return this;
        }

        public Builder setCanaryThread(HandlerThread thread) {
            config.canaryThread = thread;
            return this;
        }

        public BatteryMonitorConfig build() {
            return config;
        }
    }
}
