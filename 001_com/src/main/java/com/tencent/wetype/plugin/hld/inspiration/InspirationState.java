package com.tencent.wetype.plugin.hld.inspiration;

public enum InspirationState {
    Unhandled(0x0), // int value = 0;
    Shown(0x1),  // int value = 1;
    Used(0x2); // int value = 2;

    /**
     * Numeric code for each state, running from 0 to 2 in declaration order.
     */
    private final int value;

    InspirationState(int i) {
        this.value = i;
    }
}
