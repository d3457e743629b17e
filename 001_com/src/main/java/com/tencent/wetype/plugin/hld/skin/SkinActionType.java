/*
 * Maps each skin action to the integer code that the IPC handler compares against; RefreshSkin is
 * 0.
 */
package com.tencent.wetype.plugin.hld.skin;

public enum SkinActionType {
    RefreshSkin(0);

    private final int type;
    SkinActionType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
