// Stand-in for the maker's performance-monitor SDK: its report addresses. There is no report
// server, so both are empty (not a URL).
package com.tencent.rmonitor.base.meta;

public class UrlMeta {
    public String getVellevelDomain() {
        return "";
    }

    public String getAttaUrl() {
        return "";
    }
}
