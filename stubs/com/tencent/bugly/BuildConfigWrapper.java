// Stand-in for the maker's crash-report SDK: its report server addresses. There is no report
// server, so both are empty (not a URL).
package com.tencent.bugly;

public final class BuildConfigWrapper {
    private BuildConfigWrapper() {
    }

    public static String getDomain() {
        return "";
    }

    public static String getAttaUrl() {
        return "";
    }
}
