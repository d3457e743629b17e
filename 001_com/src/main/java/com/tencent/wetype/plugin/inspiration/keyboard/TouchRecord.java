/*
 * Holds one touch sample: five coordinates fixed at construction, plus offsets and a consumed flag
 * that are set later through setters. Identity depends only on the five constructor values, so
 * changing the offsets or the flag after a record is stored in a hash set or map does not break
 * lookup.
 */
package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * A single clipboard-bomb touch record.
 *
 * @param x The x-coordinate of the touch event.
 * @param y The y-coordinate of the touch event.
 * @param scrollY The vertical scroll position.
 * @param viewX The x-coordinate of the view.
 * @param viewY The y-coordinate of the view.
 */
public final class TouchRecord {
    private final int x;
    private final int y;
    private final int scrollY;
    private final int viewX;
    private final int viewY;

    /**
     * Offsets start at 0 and change only through their setters.
     */
    private int offsetX;
    private int offsetY;
    private int offsetScrollY;
    /**
     * Stays null until setConsumed is called, which gives three states: unset, true and false.
     */
    private Boolean consumed;

    public TouchRecord(final int x, final int y, final int scrollY, final int viewX, final int viewY) {
        this.x = x;
        this.y = y;
        this.scrollY = scrollY;
        this.viewX = viewX;
        this.viewY = viewY;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final int getOffsetScrollY() {
        return offsetScrollY;
    }

    public final Boolean getConsumed() {
        return consumed;
    }

    public final int getScrollY() {
        return scrollY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TouchRecord)) return false;
        TouchRecord otherRecord = (TouchRecord) other;
        if (x != otherRecord.x) return false;
        if (y != otherRecord.y) return false;
        if (scrollY != otherRecord.scrollY) return false;
        if (viewX != otherRecord.viewX) return false;
        if (viewY != otherRecord.viewY) return false;
        return true;
    }

    public final int getViewX() {
        return viewX;
    }

    public final int getViewY() {
        return viewY;
    }

    public final int getX() {
        return x;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, using multiplier 31; for x=1, y=2,
        // scrollY=3, viewX=4, viewY=5 the result is 986115.
        return (((((x * 31 + y) * 31 + scrollY) * 31 + viewX) * 31)) + viewY;
    }

    public final int getY() {
        return y;
    }

    public final void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public final void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public final void setOffsetScrollY(int offsetScrollY) {
        this.offsetScrollY = offsetScrollY;
    }

    public final void setConsumed(Boolean consumed) {
        this.consumed = consumed;
    }

    @Override
    public String toString() {
        // The printed label reads ClipboardBombTouchRecord and leaves out the offsets and the
        // consumed flag.
        return "ClipboardBombTouchRecord(x=" + x + ", y=" + y + ", scrollY=" + scrollY + ", viewX=" + viewX + ", viewY=" + viewY + ")";
    }
}
