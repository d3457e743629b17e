// Stand-in for the input engine's data type com.tencent.wxhld.info.NetworkInfo (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class NetworkInfo {
    public boolean useDebugNet;
    public int logLevel;
    public String appVer;
    public String deviceName;
    public String deviceCode;
    public String channelId;
}
