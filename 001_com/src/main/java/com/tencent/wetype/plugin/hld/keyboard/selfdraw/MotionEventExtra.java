/*
 * Wraps one MotionEvent timestamp in an immutable value object whose equals, hashCode and toString
 * all come from that single long. Two extras with the same event time are therefore
 * interchangeable as map keys.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

/**
 * Extra data for a MotionEvent.
 *
 * @param eventTime The event time of the MotionEvent.
 */
public final class MotionEventExtra {

    private final long eventTime;

    public MotionEventExtra(long eventTime) {
        this.eventTime = eventTime;
    }

    public final long getEventTime() {
        return eventTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MotionEventExtra)) return false;
        MotionEventExtra otherExtra = (MotionEventExtra) other;
        return eventTime == otherExtra.eventTime;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together with XOR.
        return Long.hashCode(eventTime);
    }

    @Override
    public String toString() {
        return "MotionEventExtra(eventTime=" + eventTime + ")";
    }
}
