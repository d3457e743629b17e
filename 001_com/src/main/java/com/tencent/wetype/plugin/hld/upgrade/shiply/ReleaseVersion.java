/*
 * Two release variants, New and Old, each holding its numeric code; isOld tests for Old.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply;

public enum ReleaseVersion {
    New(1),
    Old(2);

    private final int type;

    ReleaseVersion(int type) {
        this.type = type;
    }

    public final boolean isOld() {
        return this == Old;
    }
}
