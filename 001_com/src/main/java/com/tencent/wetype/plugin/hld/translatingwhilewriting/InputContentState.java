/*
 * Marks whether the input has content, carrying the codes "1" and "2" as strings rather than ints.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting;

/**
 * 输入内容状态.
 */
public enum InputContentState {
    HAS_CONTENT("1"),
    EMPTY("2");

    private final String value;

    InputContentState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
