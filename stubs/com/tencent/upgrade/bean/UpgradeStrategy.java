// Stand-in for the maker's upgrade SDK: an update strategy (status 1 = valid; remindType > 0 asks
// to remind; popInterval in ms). The stand-in offers no update, so it never produces one.
package com.tencent.upgrade.bean;

import java.util.Map;

public class UpgradeStrategy {
    public String tacticsId = "";
    public int status;
    public int remindType;
    public int popTimes;
    public long popInterval;
    public ApkBasicInfo apkBasicInfo = new ApkBasicInfo();
    public ClientInfo clientInfo = new ClientInfo();
    public Map<String, String> extra;

    public static class ClientInfo {
        public String title = "";
        public String description = "";
    }

    @Override
    public String toString() {
        return "UpgradeStrategy{tactics=" + tacticsId + " status=" + status + " remind=" + remindType + " " + apkBasicInfo + "}";
    }
}
