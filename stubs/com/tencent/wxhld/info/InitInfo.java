// Stand-in for the input engine's data type com.tencent.wxhld.info.InitInfo (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class InitInfo {
    public String uin;
    public String workDir;
    public boolean safeMode;
    public int devicePerformance;
    public int platform;
    public String appVer;
    public String systemVersion;
    public String deviceName;
    public int logLevel = 1;
    public AbTestExptInfo exptInfo;
    public WevisDeviceScoreInfo wevisDeviceScoreInfo;
    public int packageType;
    public boolean enableReportMirrorCallback;
    public boolean reportProbability100Percent;
}
