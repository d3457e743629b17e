// Stand-in for com.tencent.wetap.business.BusinessInitInfo, the set-up of the business network
// gateway (closed native library): only the fields this app sets.

package com.tencent.wetap.business;

public class BusinessInitInfo {
    public boolean needGetUin;
    public String uin;
    public String uniqueId;
    public String workDir;
    public boolean useDebugNet;
    public int scene;
    public int logLevel;
    public BusinessBaseMsg platformBaseMsg;
}
