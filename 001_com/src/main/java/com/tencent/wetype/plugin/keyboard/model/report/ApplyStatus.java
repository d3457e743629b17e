/*
 * Enumerates apply states for reporting, each carrying a long value from 1 to 4 that getValue
 * returns.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

/* 应用状态枚举 */
public enum ApplyStatus {
    AppliedModified(1),
    AppliedUnmodified(2),
    NotApplied(3),
    Applied(4);

    private final long value;

    ApplyStatus(long value) {
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
