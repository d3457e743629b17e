// Stand-in for the maker's performance-monitoring SDK: health-stats power feature (snapshot type;
// powers in mAh, times in ms).
package com.tencent.matrix.batterycanary.stats;

import com.tencent.matrix.batterycanary.monitor.feature.AbsMonitorFeature;
import com.tencent.matrix.batterycanary.monitor.feature.MonitorFeature;

/**
 * Only the snapshot type is here; its entries start null and nothing here fills them, while the
 * library's feature reads them from Android's health stats.
 */
public class HealthStatsFeature extends AbsMonitorFeature {
    public static class HealthStatsSnapshot extends MonitorFeature.Snapshot<HealthStatsSnapshot> {
        public DigitEntry<Double> cpuPower;
        public DigitEntry<Double> wakelocksPower;
        public DigitEntry<Double> mobilePower;
        public DigitEntry<Double> wifiPower;
        public DigitEntry<Double> blueToothPower;
        public DigitEntry<Double> gpsPower;
        public DigitEntry<Double> sensorsPower;
        public DigitEntry<Double> flashLightPower;
        public DigitEntry<Double> audioPower;
        public DigitEntry<Double> videoPower;
        public DigitEntry<Double> screenPower;
        public DigitEntry<Double> systemServicePower;
        public DigitEntry<Double> idlePower;
        public DigitEntry<Long> cpuUsrTimeMs;
        public DigitEntry<Long> cpuSysTimeMs;
        public DigitEntry<Long> mobileRadioActiveMs;
        public DigitEntry<Long> videoMs;
        public DigitEntry<Long> audioMs;
        public DigitEntry<Long> realTimeMs;
        public DigitEntry<Long> upTimeMs;
    }
}
