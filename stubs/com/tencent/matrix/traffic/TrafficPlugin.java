// Stand-in for the maker's performance-monitoring SDK: socket traffic plugin. The stand-in hooks
// no sockets, so it records no traffic: the maps are empty and no stacks are kept. It keeps the
// Wi-Fi and foreground state it is told.
package com.tencent.matrix.traffic;

import com.tencent.matrix.plugin.Plugin;

import java.util.Collections;
import java.util.Map;

public class TrafficPlugin extends Plugin {
    public static TrafficLog trafficLog;
    private volatile boolean wifi;
    private volatile boolean foreground;

    /** The settings choose what to hook; with no hooks they change nothing. */
    public TrafficPlugin(TrafficConfig config) {
    }

    public void changeWifi(boolean isWifi) {
        wifi = isWifi;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void gotoForeground(boolean isForeground) {
        foreground = isForeground;
    }

    /** type 0 received, 1 sent; values are "other|mobile" byte counts per socket key. */
    public Map<String, String> getTrafficInfoMap(int type, boolean isForeground) {
        return Collections.emptyMap();
    }

    public String getJavaStackTraceByKey(String key) {
        return null;
    }

    public String getNativeBackTraceByKey(String key) {
        return null;
    }

    public void resetTrafficInfo(boolean isForeground) {
    }

    public interface TrafficLog {
        void socketTraffic(long timeStamp, int flow, boolean isReceive);
    }
}
