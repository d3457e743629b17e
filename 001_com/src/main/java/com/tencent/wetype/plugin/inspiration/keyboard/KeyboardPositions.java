package com.tencent.wetype.plugin.inspiration.keyboard;

public final class KeyboardPositions {

    /**
     * Returns true if the given [position] refers to a real keyboard view, as determined
     * by checking that [position] is less than [KeyboardType.PLACE_REAL_KEYBOARD_VIEW_MAX].
     */
    public static final boolean isRealKeyboardView(int position) {
        // This is a strict less-than, so a position equal to PLACE_REAL_KEYBOARD_VIEW_MAX is not a
        // real keyboard view.
        return position < KeyboardType.PLACE_REAL_KEYBOARD_VIEW_MAX.getValue();
    }
}
