// Stand-in for the maker's performance-monitoring SDK: a set of metrics taken over one period.
// The stand-in collects no metric (statCurrSnapshot is null), so getDelta has no delta to give;
// it measures the period's length.
package com.tencent.matrix.batterycanary.monitor.feature;

import android.os.SystemClock;

import com.tencent.matrix.batterycanary.monitor.AppStats;
import com.tencent.matrix.batterycanary.monitor.BatteryMonitorCore;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Unlike Matrix's, start takes no snapshot of the metrics added, and getDelta never calls its
 * callback, where Matrix calls it with the delta collected between start and finish.
 */
public class CompositeMonitors {
    private final BatteryMonitorCore core;
    private final String scope;
    private final Set<Class<? extends MonitorFeature.Snapshot<?>>> metrics = new LinkedHashSet<>();
    private long startMillis;
    private long finishMillis;

    public CompositeMonitors(BatteryMonitorCore core, String scope) {
        this.core = core;
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

    public CompositeMonitors metric(Class<? extends MonitorFeature.Snapshot<?>> snapshotClass) {
        metrics.add(snapshotClass);
        return this;
    }

    public void start() {
        startMillis = SystemClock.uptimeMillis();
        finishMillis = 0L;
    }

    public void finish() {
        finishMillis = SystemClock.uptimeMillis();
    }

    public MonitorFeature.Snapshot<?> statCurrSnapshot(Class<? extends MonitorFeature.Snapshot<?>> snapshotClass) {
        return null;
    }

    public <T extends MonitorFeature> T getFeature(Class<T> cls) {
        return core == null ? null : core.getMonitorFeature(cls);
    }

    public void getAppStats(Consumer<AppStats> callback) {
        long stop = finishMillis != 0L ? finishMillis : SystemClock.uptimeMillis();
        callback.accept(new AppStats(stop - startMillis));
    }

    public <T extends MonitorFeature.Snapshot<T>> void getDelta(Class<T> cls, Consumer<MonitorFeature.Snapshot.Delta<T>> callback) {
    }
}
