/*
 * Has three association states; Normal answers false to both isAssociate and isPending.
 */
package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * Associate state.
 */
public enum AssociateState {

    Associate,
    Pending,
    Normal;


    public final boolean isAssociate() {
        return this == Associate;
    }

    public final boolean isPending() {
        return this == Pending;
    }
}
