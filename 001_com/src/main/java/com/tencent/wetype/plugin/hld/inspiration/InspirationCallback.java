/*
 * A single callback signalling that an inspiration operation has completed.
 */
package com.tencent.wetype.plugin.hld.inspiration;

public interface InspirationCallback {
    void onCompleted();
}
