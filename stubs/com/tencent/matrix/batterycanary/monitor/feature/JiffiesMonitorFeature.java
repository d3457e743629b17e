// Stand-in for the maker's performance-monitoring SDK: thread jiffies feature (snapshot types).
package com.tencent.matrix.batterycanary.monitor.feature;

public class JiffiesMonitorFeature extends AbsMonitorFeature {
    public static class JiffiesSnapshot extends MonitorFeature.Snapshot<JiffiesSnapshot> {
        public DigitEntry<Long> totalJiffies;
        public ListEntry<ThreadJiffiesSnapshot> threadEntries;

        public static class ThreadJiffiesSnapshot extends DigitEntry<Long> {
            public final String name;
            public final int tid;
            public final String stat;

            public ThreadJiffiesSnapshot(long jiffies, String name, int tid, String stat) {
                super(jiffies);
                this.name = name;
                this.tid = tid;
                this.stat = stat;
            }
        }
    }

    public static class UidJiffiesSnapshot extends MonitorFeature.Snapshot<UidJiffiesSnapshot> {
        public DigitEntry<Long> totalUidJiffies;
    }
}
