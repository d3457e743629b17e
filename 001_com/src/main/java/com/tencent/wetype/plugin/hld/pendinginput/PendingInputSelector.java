/*
 * Returns allValue when ImePendingInputMgr reports the all-scene pending-input switch as on, and
 * defaultValue otherwise.
 */
package com.tencent.wetype.plugin.hld.pendinginput;

/* 根据待输入开关状态在两个值中选择 */
public final class PendingInputSelector {

    public static final <T> T pick(T allValue, T defaultValue) {
        return !ImePendingInputMgr.INSTANCE.isPendingInputAllSceneEnabled() ? defaultValue : allValue;
    }
}
