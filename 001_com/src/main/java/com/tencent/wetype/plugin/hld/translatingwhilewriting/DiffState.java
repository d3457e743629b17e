/*
 * Two-valued flag for whether a translation result differs, with the integer codes 1 and 2
 * returned by getValue.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting;

/**
 * 翻译结果差异状态.
 */
public enum DiffState {
    /** 有区别 */
    HAS_DIFF(1),
    /** 没区别 */
    NO_DIFF(2);

    private final int value;

    DiffState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
