/*
 * Pairs each compression mode with an int code: None is 0 and Zlib is 1.
 */
package com.tencent.wetype.plugin.hld.model;

public enum CompressionType {

    None(0),
    Zlib(1);

    private final int value;

    CompressionType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
