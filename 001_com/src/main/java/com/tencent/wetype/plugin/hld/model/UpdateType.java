/*
 * Tags each update kind with a long code from 1 to 4 in declaration order.
 */
package com.tencent.wetype.plugin.hld.model;

public enum UpdateType {

    NewUser(1L),

    Incompatible(2L),

    QuickUpdate(3L),

    Normal(4L);

    private final long value;

    UpdateType(long value) {
        this.value = value;
    }

    public final long getValue() {
        return value;
    }
}
