/*
 * Immutable holder for two int values fixed at construction.
 */
package com.tencent.wetype.plugin.hld.utils;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
