// Stand-in for the maker's performance-monitoring SDK: CPU state feature. The stand-in reads no
// device power profile, so getPowerProfile() is null.
package com.tencent.matrix.batterycanary.monitor.feature;

public class CpuStatFeature extends AbsMonitorFeature {
    public PowerProfile getPowerProfile() {
        return null;
    }

    public interface PowerProfile {
        double getAveragePowerUni(String name);
    }

    public static class CpuStateSnapshot extends MonitorFeature.Snapshot<CpuStateSnapshot> {
    }

    public static class UidCpuStateSnapshot extends MonitorFeature.Snapshot<UidCpuStateSnapshot> {
    }
}
