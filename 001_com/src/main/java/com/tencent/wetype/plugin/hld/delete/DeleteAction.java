/*
 * Enumerates four delete actions. Each is* method compares identity with a single constant, so
 * exactly one of them returns true for any value.
 */
package com.tencent.wetype.plugin.hld.delete;

public enum DeleteAction {
    SingleDelete,
    ContinuousDelete,
    LeftSwipeDelete,
    ClearAll;

    public final boolean isClearAll() {
        return this == ClearAll;
    }

    public final boolean isContinuousDelete() {
        return this == ContinuousDelete;
    }

    public final boolean isLeftSwipeDelete() {
        return this == LeftSwipeDelete;
    }

    public final boolean isSingleDelete() {
        return this == SingleDelete;
    }
}
