/*
 * Turns an integer code into a ReleaseVersion, where 1 is New and 2 is Old.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply;

public final class ReleaseVersionUtil {

    // Unknown codes fall back to New.
    public static final ReleaseVersion fromCode(int code) {
        // For example, fromCode(0) returns New.
        if (code == 1) {
            return ReleaseVersion.New;
        }
        if (code == 2) {
            return ReleaseVersion.Old;
        }
        return ReleaseVersion.New;
    }
}
