/*
 * Listener told about two values of one type in a single call.
 */
package com.tencent.wetype.plugin.hld.utils;

public interface DualValueListener<T> {
    void onValuesChanged(T first, T second);
}
