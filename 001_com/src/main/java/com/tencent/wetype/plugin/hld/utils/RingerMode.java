/*
 * Three ringer states whose constructor discards its argument; getModeValue maps NORMAL to 1,
 * SILENT to 0 and VIBRATE to 2.
 */
package com.tencent.wetype.plugin.hld.utils;

import kotlin.NoWhenBranchMatchedException;

public enum RingerMode {
    NORMAL(2),
    SILENT(0),
    VIBRATE(1);

    RingerMode(int value) {
    }

    public final int getModeValue() {
        int i;
        switch (this) {
            case NORMAL:
                i = 1;
                break;
            case SILENT:
                i = 0;
                break;
            case VIBRATE:
                i = 2;
                break;
            // Unreachable with the three constants listed; it only completes the exhaustive
            // switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }
}
