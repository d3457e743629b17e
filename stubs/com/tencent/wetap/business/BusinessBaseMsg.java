// Stand-in for com.tencent.wetap.business.BusinessBaseMsg, the client description sent with each
// request by the business network gateway (closed native library): only the fields this app sets.

package com.tencent.wetap.business;

public class BusinessBaseMsg {
    public String systemVersion;
    public int platform;
    public String appVer;
    public String device;
    public String channelId;
    public String deviceCode;
    public String deviceToken;
    public int packageType;
}
