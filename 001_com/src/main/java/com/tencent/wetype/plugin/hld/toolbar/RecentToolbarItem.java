/*
 * Immutable record pairing a toolbar item's bit value with the time it was last used. Equality and
 * hashing both cover the two fields, so two records for the same item with different timestamps
 * count as different entries.
 */
package com.tencent.wetype.plugin.hld.toolbar;

/**
 * 最近使用的按钮信息（ToolbarItemForRecentUse）。
 */
public final class RecentToolbarItem {
    private final int valueBit;
    private final long lastUseTimestamp;

    public RecentToolbarItem(int valueBit, long lastUseTimestamp) {
        this.valueBit = valueBit;
        this.lastUseTimestamp = lastUseTimestamp;
    }

    public long getLastUseTimestamp() {
        return lastUseTimestamp;
    }

    public int getValueBit() {
        return valueBit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentToolbarItem)) {
            return false;
        }
        RecentToolbarItem that = (RecentToolbarItem) o;
        // Both fields must match: the same valueBit with another lastUseTimestamp is not equal.
        return valueBit == that.valueBit && lastUseTimestamp == that.lastUseTimestamp;
    }

    @Override
    public int hashCode() {
        int result = valueBit;
        // Uses the usual 31-multiplier mix of exactly the fields equals compares, which keeps
        // hashCode consistent with equals.
        result = 31 * result + Long.hashCode(lastUseTimestamp);
        return result;
    }

    @Override
    public String toString() {
        return "ToolbarItemForRecentUse(valueBit=" + valueBit + ", lastUseTimestamp=" + lastUseTimestamp + ")";
    }
}
