// Stand-in for the maker's performance-monitoring SDK: app stats of one monitored period.
package com.tencent.matrix.batterycanary.monitor;

public class AppStats {
    public final long duringMillis;

    public AppStats(long duringMillis) {
        this.duringMillis = duringMillis;
    }
}
