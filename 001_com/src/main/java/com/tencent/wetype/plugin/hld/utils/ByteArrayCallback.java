/*
 * Callback that delivers a result as a pair of byte arrays.
 */
package com.tencent.wetype.plugin.hld.utils;

public interface ByteArrayCallback {
    void onResult(byte[] first, byte[] second);
}
