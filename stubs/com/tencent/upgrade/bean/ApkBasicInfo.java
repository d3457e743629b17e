// Stand-in for the maker's upgrade SDK: the package an update strategy offers. The stand-in
// offers no update, so none is ever filled in by it.
package com.tencent.upgrade.bean;

public class ApkBasicInfo {
    public String bundleId = "";
    public String fullVersionString = "";
    public int versionCode;
    public String downloadUrl = "";
    public String apkMd5 = "";
    public long apkSize;

    @Override
    public String toString() {
        return "ApkBasicInfo{" + bundleId + " " + fullVersionString + "(" + versionCode + ") size=" + apkSize
                + " md5=" + apkMd5 + " url=" + downloadUrl + "}";
    }
}
