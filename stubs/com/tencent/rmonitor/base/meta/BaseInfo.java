// Stand-in for the maker's performance-monitor SDK: its shared base information.
package com.tencent.rmonitor.base.meta;

public final class BaseInfo {
    public static final UrlMeta urlMeta = new UrlMeta();

    private BaseInfo() {
    }
}
