/*
 * Three translation directions out of Chinese, each with an int code from 0 to 2 returned by
 * getValue.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting;

public enum TranslationDirection {
    CHINESE_TO_ENGLISH(0),
    CHINESE_TO_JAPANESE(1),
    CHINESE_TO_KOREAN(2);

    private final int value;

    TranslationDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
