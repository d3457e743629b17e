// Stand-in for the maker's performance-monitoring SDK: a battery-monitor feature and its
// snapshots. A delta holds the snapshot at the start, at the end, and their difference.
package com.tencent.matrix.batterycanary.monitor.feature;

import com.tencent.matrix.batterycanary.monitor.BatteryMonitorCore;

import java.util.Collections;
import java.util.List;

public interface MonitorFeature {
    void configure(BatteryMonitorCore core);

    int weight();

    abstract class Snapshot<RECORD extends Snapshot<RECORD>> {
        public static class Delta<RECORD extends Snapshot<RECORD>> {
            public final RECORD bgn;
            public final RECORD end;
            public final RECORD dlt;

            public Delta(RECORD bgn, RECORD end, RECORD dlt) {
                this.bgn = bgn;
                this.end = end;
                this.dlt = dlt;
            }
        }

        public static class DigitEntry<T extends Number> {
            private final T value;

            public DigitEntry(T value) {
                this.value = value;
            }

            public T get() {
                return value;
            }
        }

        public static class ListEntry<T> {
            public final List<T> list;

            public ListEntry(List<T> list) {
                this.list = Collections.unmodifiableList(list);
            }
        }
    }
}
