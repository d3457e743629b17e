package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * Enumeration of available AI modes.
 *
 * @property value The numeric value of the mode.
 */
public enum AiMode {

    /**
     * The values run from 1 to 4, one above each ordinal, and are read through getValue.
     */
    TEXT_AI(1),
    ASK_AI(2),
    PIC_AI(3),
    SMART_AI(4);

    private final int value;

    AiMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
