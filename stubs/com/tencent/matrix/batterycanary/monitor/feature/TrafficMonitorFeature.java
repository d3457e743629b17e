// Stand-in for the maker's performance-monitoring SDK: radio traffic feature (snapshot type).
package com.tencent.matrix.batterycanary.monitor.feature;

public class TrafficMonitorFeature extends AbsMonitorFeature {
    public static class RadioStatSnapshot extends MonitorFeature.Snapshot<RadioStatSnapshot> {
        public DigitEntry<Long> wifiRxBytes;
        public DigitEntry<Long> wifiTxBytes;
        public DigitEntry<Long> mobileRxBytes;
        public DigitEntry<Long> mobileTxBytes;
    }
}
