/*
 * Lists the causes of a surrounding-text update, each carrying a fixed int code from 0 to 4 that
 * getValue returns.
 */
package com.tencent.wetype.plugin.hld.ai;

public enum AroundTextTrigger {
    DEFAULT(0),
    TEXT_AROUND_CURSOR_CHANGE(1),
    SEND_OUT(2),
    SELECTED(3),
    COPIED(4);

    private final int value;

    AroundTextTrigger(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
